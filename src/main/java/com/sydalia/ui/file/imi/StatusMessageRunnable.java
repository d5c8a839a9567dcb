package com.sydalia.ui.file.imi;

final class StatusMessageRunnable implements Runnable {
	private final FileViewUploadHub	hub;
	private final String			message;

	StatusMessageRunnable(FileViewUploadHub hub, String message) {
		this.hub = hub;
		this.message = message;
	}

	@Override
	public void run() {
		FileViewUploadHub.getUploadDialog(hub).setMessage(message);
	}
}
