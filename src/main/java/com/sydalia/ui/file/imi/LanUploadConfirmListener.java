package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

import com.sydalia.ui.Main.App;

import zallaVel.MetroMainAct;

/**
 * "Upload all" to the device: starts at once when the home screen is logged in, else asks for the
 * device login first (its status report then starts the upload).
 */
final class LanUploadConfirmListener implements DialogInterface.OnClickListener {
	private final FileViewUploadHub	hub;

	LanUploadConfirmListener(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MetroMainAct home = ((App) hub.context.getApplicationContext()).getMetroActivity();
		if (home != null && home.isLoggedIn()) {
			hub.startUpload();
		} else {
			FileViewUploadHub.getLoginDialog(hub).show();
		}
	}
}
