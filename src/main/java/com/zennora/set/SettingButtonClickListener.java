/*
 * View click listener that calls applySettings on the settings screen it holds, once for each
 * click.
 */
package com.zennora.set;

import android.view.View;

final class SettingButtonClickListener implements View.OnClickListener {
	final SettingAdminSetting settings;
	
	SettingButtonClickListener(SettingAdminSetting theSettings) {
		settings = theSettings;
	}
	
	@Override
	public final void onClick(View v) {
		settings.applySettings();
	}
}
