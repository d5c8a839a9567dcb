/*
 * Callback for SegmentView tab changes, where index 0 is the left tab and 1 is the right.
 */
package com.sydalia.ui.common;

public interface SegmentListener {
	public abstract void onSegmentSelected(int index);
}
