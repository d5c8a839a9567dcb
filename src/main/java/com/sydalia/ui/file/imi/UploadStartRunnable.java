package com.sydalia.ui.file.imi;

final class UploadStartRunnable implements Runnable {
	private final FileViewUploadHub	hub;

	UploadStartRunnable(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void run() {
		FileViewUploadHub.getUploadDialog(hub).show();
		hub.uploading = true;
	}
}
