package com.zennora.set.advance;

import com.sydalia.ui.LoadingDialog;

/**
 * The DDNS settings are shown: closes the loading dialog and tells the callback, if any.
 */
final class DdnsLoadedRunnable implements Runnable {
	final SettingsCallback callback;

	DdnsLoadedRunnable(SettingsCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		LoadingDialog.dismiss();
		if (callback != null) {
			callback.onLoaded();
		}
	}
}
