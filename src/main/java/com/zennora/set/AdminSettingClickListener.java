/*
 * View click listener that opens the reset dialog for the settings screen it holds, through that
 * screen's static helper.
 */
package com.zennora.set;

import android.view.View;

final class AdminSettingClickListener implements View.OnClickListener {
	final SettingAdminSetting settings;
	
	AdminSettingClickListener(SettingAdminSetting settingAdminSetting) {
		settings = settingAdminSetting;
	}
	
	@Override
	public final void onClick(View v) {
			SettingAdminSetting.showResetDialog(settings);
	}
}
