package com.sydalia.ui.file.imi;

final class DismissPopupRunnable implements Runnable {
	private final FileViewUploadHub	hub;

	DismissPopupRunnable(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void run() {
		hub.uploadSucceedPopup.dismiss();
	}
}
