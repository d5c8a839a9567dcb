package com.sydalia.ui.file.imi;

import android.net.Uri;

import com.sydalia.ui.file.wifiMonitor.FileUploader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uploads one picked document into the current device folder.
 */
final class UriUploadRunnable implements Runnable {
	private final FileViewUploadHub	hub;
	private final String			name;
	private final Uri				uri;
	private final String			destDir;

	UriUploadRunnable(FileViewUploadHub hub, String name, Uri uri, String destDir) {
		this.hub = hub;
		this.name = name;
		this.uri = uri;
		this.destDir = destDir;
	}

	@Override
	public void run() {
		hub.cancelled = false;
		Map<String, Uri> files = new LinkedHashMap<String, Uri>();
		files.put(name, uri);
		FileUploader.uploadUriMap(FileAct_Imi.hostWithoutSlash + ":61726/upload", files, destDir, hub);
	}
}
