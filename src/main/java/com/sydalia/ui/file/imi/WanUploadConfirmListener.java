package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class WanUploadConfirmListener implements DialogInterface.OnClickListener {
	private final FileViewUploadHub	hub;

	WanUploadConfirmListener(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FileViewUploadHub.startWanUpload(hub);
	}
}
