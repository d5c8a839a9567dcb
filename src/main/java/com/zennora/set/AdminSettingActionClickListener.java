/*
 * View click listener that opens the factory-reset dialog for the settings screen it holds,
 * through that screen's static helper.
 */
package com.zennora.set;

import android.view.View;

final class AdminSettingActionClickListener implements View.OnClickListener {

	final SettingAdminSetting settings;
	
	AdminSettingActionClickListener(SettingAdminSetting parent) {
		settings = parent;
	}
	
	@Override
	public final void onClick(View v) {
		SettingAdminSetting.showFactoryResetDialog(settings);
	}
}
