package com.zennora.set;

import com.sydalia.ui.LoadingDialog;

/**
 * Shows the fetched Wi-Fi settings on the form and closes the wait dialog.
 */
final class WifiFetchSuccess implements Runnable {
	final SettingWifiSetting setting;
	private final String sw;
	private final String mode;
	private final String max;

	WifiFetchSuccess(SettingWifiSetting setting, String sw, String mode, String max) {
		this.setting = setting;
		this.sw = sw;
		this.mode = mode;
		this.max = max;
	}

	@Override
	public final void run() {
		setting.showWifiSettings(sw, mode, max);
		LoadingDialog.dismiss();
	}
}
