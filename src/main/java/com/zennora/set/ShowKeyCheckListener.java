package com.zennora.set;

import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

final class ShowKeyCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingWifiSetting setting;

	ShowKeyCheckListener(SettingWifiSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		AppUtils.setPasswordVisible(setting.keyEdit, checked);
	}
}
