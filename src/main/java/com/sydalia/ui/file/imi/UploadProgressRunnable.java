package com.sydalia.ui.file.imi;

import com.sydalia.ui.file.wifiMonitor.UploadDlg;

/**
 * Shows the upload dialog if needed and puts the progress into it.
 */
final class UploadProgressRunnable implements Runnable {
	private final FileViewUploadHub	hub;
	private final int				percent;
	private final String			text;

	UploadProgressRunnable(FileViewUploadHub hub, int percent, String text) {
		this.hub = hub;
		this.percent = percent;
		this.text = text;
	}

	@Override
	public void run() {
		UploadDlg dialog = FileViewUploadHub.getUploadDialog(hub);
		if (!dialog.isShowing() && !hub.isCancelled()) {
			dialog.show();
		}
		dialog.setProgress(percent, text);
	}
}
