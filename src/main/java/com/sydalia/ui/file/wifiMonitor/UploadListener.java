package com.sydalia.ui.file.wifiMonitor;

import android.content.Context;

/**
 * Progress sink of FileUploader (called on the upload thread).
 */
public interface UploadListener {
	Context getContext();

	void onStatus(String status);

	void onProgress(int percent, String text);

	void onResult(int code);

	boolean isCancelled();
}
