package com.zennora.set;

import com.sydalia.ui.LoadingDialog;

/**
 * Shows the fetched storage settings on the page and closes the wait dialog.
 */
final class StorageFetchSuccess implements Runnable {
	final SettingStorageSetting setting;
	private final String state;
	private final String option;
	private final String address;
	private final String mode;

	StorageFetchSuccess(SettingStorageSetting setting, String state, String option, String address, String mode) {
		this.setting = setting;
		this.state = state;
		this.option = option;
		this.address = address;
		this.mode = mode;
	}

	@Override
	public final void run() {
		SettingStorageSetting.showSettings(setting, state, option, address, mode);
		LoadingDialog.dismiss();
	}
}
