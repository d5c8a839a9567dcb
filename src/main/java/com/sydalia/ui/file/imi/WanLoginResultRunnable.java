package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.XmlScanner;

/**
 * UI end of the share login: closes the wait dialog and shows the share's message.
 */
final class WanLoginResultRunnable implements Runnable {
	private final FileViewUploadHub	hub;
	private final XmlScanner		login;

	WanLoginResultRunnable(FileViewUploadHub hub, XmlScanner login) {
		this.hub = hub;
		this.login = login;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
		Toast.makeText(hub.context, login.text, Toast.LENGTH_SHORT).show();
	}
}
