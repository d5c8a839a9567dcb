package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class FormatCancelListener implements DialogInterface.OnClickListener {
	private final FileViewUploadHub	hub;

	FormatCancelListener(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
