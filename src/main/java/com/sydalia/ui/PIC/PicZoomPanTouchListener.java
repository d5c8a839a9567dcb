/*
 * Turns single-finger drags into zoom or pan changes on a PicZoomPanState. Moves are measured as
 * fractions of the view size, then applied and broadcast to observers. The gesture detector, when
 * set, sees each event first, and an event it consumes skips the drag handling. setZoomState must
 * be called before the first move.
 */
package com.sydalia.ui.PIC;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Implements an OnTouchListener for manipulating a PicZoomPanState.
 */
public final class PicZoomPanTouchListener implements View.OnTouchListener {
	private PicZoomPanState zoomState;
	
	/**
	 * Drags zoom until setTouchMode changes the mode.
	 */
	private PicTouchMode touchMode = PicTouchMode.ZOOM;
	public final void setTouchMode(PicTouchMode _mode) { touchMode = _mode; }
	
	public final void setZoomState(PicZoomPanState _zoomState) { zoomState = _zoomState; }
	
	private GestureDetector gestureDetector;
	public final void setGestureDetector(GestureDetector _gestureDetector) { gestureDetector = _gestureDetector; }
	
	public final boolean onTouch(View view, MotionEvent event) {
		
		if (gestureDetector == null || !gestureDetector.onTouchEvent(event)) {
			final int action = event.getAction();
			final float x = event.getX();
			final float y = event.getY();
			
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					lastX = x;
					lastY = y;
					break;
		
				case MotionEvent.ACTION_MOVE:
					// Deltas are fractions of the view: a 100px move in a 500px-tall view gives
					// 0.2.
					final float dx = (x - lastX) / view.getWidth();
					final float dy = (y - lastY) / view.getHeight();
		
					if (touchMode == PicTouchMode.ZOOM) {
						// Scale is multiplied by 20^-dy. Dragging up a full height (dy = -1)
						// multiplies it by 20, and dy = 0.2 multiplies it by about 0.549.
						zoomState.setScale(zoomState.getScale() * (float)Math.pow(20, -dy));
						// notifyObservers only reaches observers when a setter marked the state
						// changed, which happens only if the value differed.
						zoomState.notifyObservers();
					}
					else {
						
						// Pan moves opposite to the drag.
						zoomState.setPanX(zoomState.getPanX() - dx);
						zoomState.setPanY(zoomState.getPanY() - dy);
						zoomState.notifyObservers();
					}
		
					lastX = x;
					lastY = y;
					break;
				}
		}

		// Always true, so the view keeps receiving the rest of the gesture.
		return true;
	}

	private float lastX;
	private float lastY;
}
