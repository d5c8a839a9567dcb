package com.sydalia.ui.PIC;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwitcherDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * The constructor is private, so only this class can create instances.
	 */
	private SwitcherDoubleTapListener(ImageSwitcher _sw) {
		super();
		this.switcher = _sw;
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		switcher.toggleZoom();
		return true;
	}
	
	final ImageSwitcher switcher;
}
