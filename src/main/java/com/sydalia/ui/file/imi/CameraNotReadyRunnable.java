package com.sydalia.ui.file.imi;

/** The device is still busy with another upload. */
final class CameraNotReadyRunnable extends HubToastRunnable {
	CameraNotReadyRunnable(FileViewUploadHub hub) {
		super(hub, "Another upload operation is going on.");
	}
}
