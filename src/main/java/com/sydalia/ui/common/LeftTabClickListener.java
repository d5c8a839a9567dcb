/*
 * Handles clicks on SegmentView's left tab: if it is not already selected, it selects it,
 * deselects the right tab and reports index 0 to the listener. A click on the tab that is already
 * selected does nothing.
 */
package com.sydalia.ui.common;

import android.view.View;

final class LeftTabClickListener implements View.OnClickListener {
	final SegmentView segment;
	
	LeftTabClickListener(SegmentView segment) {
		this.segment = segment;
	}

	@Override
	public final void onClick(View v) {
		if (!segment.leftTab.isSelected()) {
			segment.leftTab.setSelected(true);
			segment.rightTab.setSelected(false);

			if (segment.listener != null) {
				segment.listener.onSegmentSelected(0);
			}
		}
	}
}
