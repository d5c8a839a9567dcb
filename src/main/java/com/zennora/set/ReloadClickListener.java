/*
 * Dialog button listener that reloads the Wi-Fi settings screen by calling its refresh method each
 * time the button is clicked.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener {
	final SettingWifiSetting setting;
	ReloadClickListener(SettingWifiSetting setting) {
		super();
		this.setting = setting;
		return;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		setting.refresh();
		return;
	}
}
