package com.sydalia.ui.file.wifiMonitor;

/**
 * The home screen's upload sink: the same duties as UploadListener under its own method names.
 */
public interface WifiMonitorListener extends UploadListener {
	void onResult(int result, String resp);

	void onResponse(String result);

	boolean isBusy();

	@Override
	default void onStatus(String status) {
		onResponse(status);
	}

	@Override
	default void onProgress(int percent, String text) {
		onResult(percent, text);
	}

	@Override
	default boolean isCancelled() {
		return isBusy();
	}
}
