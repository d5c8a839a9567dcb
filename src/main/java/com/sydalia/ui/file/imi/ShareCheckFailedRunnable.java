package com.sydalia.ui.file.imi;

/** The photo folder could not be made. */
final class ShareCheckFailedRunnable extends HubToastRunnable {
	ShareCheckFailedRunnable(FileViewUploadHub hub) {
		super(hub, "Failed to create directory.");
	}
}
