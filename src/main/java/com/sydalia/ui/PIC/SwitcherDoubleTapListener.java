/*
 * Gesture listener for the viewer: a double tap calls toggleZoom and returns true, marking the tap
 * as consumed.
 */
package com.sydalia.ui.PIC;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwitcherDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * Created by ImageSwitcher for its double-tap zoom.
	 */
	SwitcherDoubleTapListener(ImageSwitcher switcher) {
		super();
		this.switcher = switcher;
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		switcher.toggleZoom();
		return true;
	}
	
	final ImageSwitcher switcher;
}
