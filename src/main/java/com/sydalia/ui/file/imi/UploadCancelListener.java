package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

/**
 * Back on the upload dialog: the uploader stops at its next check and reports 1.
 */
final class UploadCancelListener implements DialogInterface.OnCancelListener {
	private final FileViewUploadHub	hub;

	UploadCancelListener(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		hub.cancelled = true;
	}
}
