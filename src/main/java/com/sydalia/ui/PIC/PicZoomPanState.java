package com.sydalia.ui.PIC;

import java.util.Observable;

/**
 * Holds the zoom factor and pan position and marks itself changed when they change.
 */
public final class PicZoomPanState extends Observable {
	/**
	 * 
	 * @return the current zoom factor.
	 */
	public final float getScale() {
		return scale;
	}

	/**
	 * 
	 * @return the current horizontal pan position.
	 */
	public final float getPanX() {
		return panX;
	}

	/**
	 * 
	 * @return the current vertical pan position.
	 */
	public final float getPanY() {
		return panY;
	}

	/**
	 * Each setter marks the state changed only on a real change. notifyObservers does nothing
	 * unless something was marked.
	 */
	public final void setPanX(float _x) {
		if (_x != panX) {
			panX = _x;
			setChanged();
		}
	}

	public final void setPanY(float _y) {
		if (_y != panY) {
			panY = _y;
			setChanged();
		}
	}

	public final void setScale(float _scale) {
		if (_scale != scale) {
			scale = _scale;
			setChanged();
		}
	}

	public final float clampZoomIn(float z) {
		float computedScale = scale * z;
		float newScale = Math.max(scale, computedScale);
		return newScale;
	}

	public final float clampZoomOut(float z) {
		float computedScale = scale / z;
		float newScale = Math.min(scale, computedScale);
		return newScale;
	}

	/**
	 * All three fields start at 0. A nonzero scale must be set before the multiplicative zoom has
	 * any effect.
	 */
	private float scale, panX, panY;
}
