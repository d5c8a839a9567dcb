package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class WanUploadCancelListener implements DialogInterface.OnClickListener {
	private final FileViewUploadHub	hub;

	WanUploadCancelListener(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
