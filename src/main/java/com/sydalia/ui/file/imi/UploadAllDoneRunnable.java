package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.XmlScanner;

/**
 * UI end of "Upload all": closes the dialogs, says why the share login failed or that the upload
 * succeeded, and shows the list again.
 */
final class UploadAllDoneRunnable implements Runnable {
	private final FileViewUploadHub	hub;
	private final boolean			loggedIn;
	private final boolean			succeeded;
	private final XmlScanner		login;

	UploadAllDoneRunnable(FileViewUploadHub hub, boolean loggedIn, boolean succeeded, XmlScanner login) {
		this.hub = hub;
		this.loggedIn = loggedIn;
		this.succeeded = succeeded;
		this.login = login;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
		FileViewUploadHub.getUploadDialog(hub).dismiss();
		if (!loggedIn) {
			Toast.makeText(hub.context, "Operation failed." + login.text, Toast.LENGTH_SHORT).show();
		} else if (succeeded) {
			hub.showUploadSucceedPopup("Upload succeeds.");
		}
		hub.refreshFileList();
	}
}
