package com.sydalia.ui.file.imi;

/** The date folder could not be made. */
final class CameraFolderFailedRunnable extends HubToastRunnable {
	CameraFolderFailedRunnable(FileViewUploadHub hub) {
		super(hub, "Failed to create directory.");
	}
}
