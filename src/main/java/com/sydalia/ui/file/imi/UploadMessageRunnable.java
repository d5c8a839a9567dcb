package com.sydalia.ui.file.imi;

final class UploadMessageRunnable implements Runnable {
	private final FileViewUploadHub	hub;
	private final String			message;

	UploadMessageRunnable(FileViewUploadHub hub, String message) {
		this.hub = hub;
		this.message = message;
	}

	@Override
	public void run() {
		FileViewUploadHub.getUploadDialog(hub).setMessage(message);
	}
}
