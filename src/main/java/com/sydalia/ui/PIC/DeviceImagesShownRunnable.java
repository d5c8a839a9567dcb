package com.sydalia.ui.PIC;

import android.view.View;

/**
 * The device pictures are fetched: hides the progress bar and shows them.
 */
final class DeviceImagesShownRunnable implements Runnable {
	private final ImageSwitcher	switcher;

	DeviceImagesShownRunnable(ImageSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public void run() {
		switcher.loadingView.setVisibility(View.GONE);
		switcher.adapter.notifyDataSetChanged();
	}
}
