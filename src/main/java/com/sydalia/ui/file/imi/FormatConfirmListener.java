package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

/**
 * Formats the device's SD card (wxml/sd_format.xml), then lists the (empty) root again.
 */
final class FormatConfirmListener implements DialogInterface.OnClickListener {
	private final FileViewUploadHub	hub;

	FormatConfirmListener(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		hub.runSdOperation("sd_format.xml", "<format>1</format>", "format", "1");
	}
}
