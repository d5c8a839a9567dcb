/*
 * Tells the host's adapter that its data changed, so the grid rebinds its views.
 */
package com.sydalia.ui.PIC;

final class PicRefreshRunnable implements Runnable {
	PicRefreshRunnable(ActivityHost loader) {
		this.host = loader;
	}
	
	public final void run() {
		host.adapter.notifyDataSetChanged();
	}
	
	final ActivityHost host;
}
