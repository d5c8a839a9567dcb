package com.zennora.set;

import android.view.View;

final class ApplyClickListener implements View.OnClickListener {
	final SettingWifiSetting setting;

	ApplyClickListener(SettingWifiSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		setting.validateAndApply();
	}
}
