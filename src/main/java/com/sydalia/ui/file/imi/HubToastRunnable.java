package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

/**
 * UI end of a failed camera or share upload step: closes the waiting dialogs and says why.
 */
class HubToastRunnable implements Runnable {
	final FileViewUploadHub	hub;
	private final String	message;

	HubToastRunnable(FileViewUploadHub hub, String message) {
		this.hub = hub;
		this.message = message;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
		FileViewUploadHub.getUploadDialog(hub).dismiss();
		Toast.makeText(hub.context, message, Toast.LENGTH_SHORT).show();
	}
}
