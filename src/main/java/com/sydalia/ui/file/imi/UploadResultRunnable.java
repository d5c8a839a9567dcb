package com.sydalia.ui.file.imi;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * End of an upload from the browser: 0 done, 1 cancelled, anything else failed.
 */
final class UploadResultRunnable implements Runnable {
	private final FileViewUploadHub	hub;
	private final int				code;

	UploadResultRunnable(FileViewUploadHub hub, int code) {
		this.hub = hub;
		this.code = code;
	}

	@Override
	public void run() {
		FileViewUploadHub.getUploadDialog(hub).dismiss();
		hub.uploading = false;
		int text = code == 0 ? R.string.operation_succeeds
				: code == 1 ? R.string.operation_upload_cancelled : R.string.operation_upload_failed;
		Toast.makeText(hub.context, text, Toast.LENGTH_SHORT).show();
		hub.refreshFileList();
	}
}
