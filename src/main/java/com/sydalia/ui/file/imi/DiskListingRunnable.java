package com.sydalia.ui.file.imi;

import java.util.ArrayList;

/**
 * Shows a folder's listing once it has arrived; posted to the UI thread.
 */
final class DiskListingRunnable implements Runnable {
	private final WifiDiskFragment	fragment;
	private final String			path;
	private final ArrayList			out;

	DiskListingRunnable(WifiDiskFragment fragment, String path, ArrayList out) {
		this.fragment = fragment;
		this.path = path;
		this.out = out;
	}

	@Override
	public void run() {
		fragment.showListing(path, out);
	}
}
