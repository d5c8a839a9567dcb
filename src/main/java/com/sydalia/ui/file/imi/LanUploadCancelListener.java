package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class LanUploadCancelListener implements DialogInterface.OnClickListener {
	private final FileViewUploadHub	hub;

	LanUploadCancelListener(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
