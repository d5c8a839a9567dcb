/*
 * Chooses what a drag does in PicZoomPanTouchListener: change the scale or move the pan.
 */
package com.sydalia.ui.PIC;

public enum PicTouchMode {
	PAN,
	ZOOM
}
