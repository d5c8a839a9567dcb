package com.sydalia.ui.file.imi;

/** The date folder could not be made. */
final class ShareFolderFailedRunnable extends HubToastRunnable {
	ShareFolderFailedRunnable(FileViewUploadHub hub) {
		super(hub, "Failed to create directory.");
	}
}
