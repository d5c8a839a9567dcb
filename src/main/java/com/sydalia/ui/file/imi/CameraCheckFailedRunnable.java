package com.sydalia.ui.file.imi;

/** The photo folder could not be made. */
final class CameraCheckFailedRunnable extends HubToastRunnable {
	CameraCheckFailedRunnable(FileViewUploadHub hub) {
		super(hub, "Failed to create directory.");
	}
}
