/*
 * Dialog button listener that does nothing when clicked; it only keeps the settings screen it was
 * created for.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	final SettingWifiSetting setting;
	NoOpClickListener(SettingWifiSetting setting) {
		super();
		this.setting = setting;
		return;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
