package com.sydalia.ui.Main;

import android.widget.LinearLayout;

/**
 * Worker of the dock bar's voice button; that button is never built, so it has nothing to do.
 */
public class DockBarThread extends Thread {
	LinearLayout dockBar;

	public DockBarThread(LinearLayout dockBar) {
		this.dockBar = dockBar;
	}

	@Override
	public void run() {
	}
}
