package com.sydalia.ui.PIC;

/**
 * Runs on the UI thread after the remote list loads. It refreshes the grid, interrupts any
 * previous thumbnail loader, and starts a new ActivityHost over the items.
 */
final class UpdateAdapterRunnable implements Runnable {
	UpdateAdapterRunnable(FileLoadCallback _cb) {
		this.callback = _cb;
	}
	
	@Override
	public final void run() {
		callback.ctr.notifyDataSetChanged();
		if (callback.ctr.thumbLoader != null) {
			callback.ctr.thumbLoader.interrupt();
		}
		
		callback.ctr.thumbLoader = new ActivityHost(callback.ctr.items, callback.ctr, callback.ctr.context);
		callback.ctr.thumbLoader.start();
	}
	
	final FileLoadCallback callback;
}
