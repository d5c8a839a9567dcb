package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class LoginDialogShowListener implements DialogInterface.OnShowListener {
	private final FileViewUploadHub	hub;

	LoginDialogShowListener(FileViewUploadHub hub) {
		this.hub = hub;
	}

	/** A fresh login panel each time the dialog shows. */
	@Override
	public void onShow(DialogInterface dialog) {
		hub.loginDialog.content.refresh();
	}
}
