package com.zennora.set;

import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final SettingStorageSetting setting;

	PasswordVisibilityListener(SettingStorageSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		AppUtils.setPasswordVisible(setting.passwordEdit, checked);
	}
}
