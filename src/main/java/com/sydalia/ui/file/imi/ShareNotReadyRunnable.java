package com.sydalia.ui.file.imi;

/** The device is still busy with another upload. */
final class ShareNotReadyRunnable extends HubToastRunnable {
	ShareNotReadyRunnable(FileViewUploadHub hub) {
		super(hub, "Another upload operation is going on.");
	}
}
