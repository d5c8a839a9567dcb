package com.sydalia.ui.file.imi;

import com.sydalia.ui.file.wifiMonitor.FileUploader;

import java.util.ArrayList;

/**
 * Uploads local files and folders (folders are made on the device first) into a device folder.
 */
final class FileListUploadRunnable implements Runnable {
	private final FileViewUploadHub	hub;
	private final ArrayList			paths;
	private final String			destDir;

	FileListUploadRunnable(FileViewUploadHub hub, ArrayList paths, String destDir) {
		this.hub = hub;
		this.paths = paths;
		this.destDir = destDir;
	}

	@Override
	public void run() {
		hub.cancelled = false;
		FileUploader.uploadFileList(FileAct_Imi.hostWithoutSlash + ":61726/upload", paths, destDir, hub);
	}
}
