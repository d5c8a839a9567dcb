/*
 * Shows a short out-of-memory toast; because it is a Runnable, a worker can post it to the UI
 * thread.
 */
package com.sydalia.ui.PIC;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class MemoryWarningRunnable implements Runnable {
	MemoryWarningRunnable(ImageSwitcher switcher) {
		this.switcher = switcher;
	}
	
	public final void run() {
		Toast.makeText(switcher, R.string.memory_not_enough, Toast.LENGTH_SHORT).show();
	}
	
	final ImageSwitcher switcher;
}
