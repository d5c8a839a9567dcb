/*
 * Forwards a click on the save control to the MAC filter screen's saveSettings method.
 */
package com.zennora.set;

import android.view.View;

final class MacFilterSaveClick implements View.OnClickListener {
	final SettingMacFilterSetting setting;
	
	MacFilterSaveClick(SettingMacFilterSetting setting) {
		this.setting = setting;
	}
	
	@Override
	public final void onClick(View v) {
		this.setting.saveSettings();
	}
}
