package com.zennora.set;

import android.app.Activity;

/**
 * Posts the storage login and mode; success needs every field acknowledged with 1.
 */
final class StorageApplyRunnable implements Runnable {
	final SettingStorageSetting setting;

	StorageApplyRunnable(SettingStorageSetting setting) {
		this.setting = setting;
	}

	@Override
	public void run() {
		final Activity activity = (Activity) setting.getContext();
		String username = setting.usernameEdit.getText().toString();
		String password = setting.passwordEdit.getText().toString();
		String mode = String.valueOf(setting.modeSpinner.getSelectedItemPosition());
		int code = SmsApplyRunnable.post(activity, "wxml/set_sd.xml", 3, "rlogin_username", username, "rlogin_pwd", password,
				"sd_mode", mode, "sd_option", setting.storageOption);
		if (code == 1) {
			BasicSettingsCache.remoteUsername = username;
			BasicSettingsCache.remotePwd = password;
		}
		SmsApplyRunnable.done(activity, code);
	}
}
