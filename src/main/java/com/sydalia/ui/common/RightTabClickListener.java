/*
 * Handles clicks on SegmentView's right tab: if it is not already selected, it selects it,
 * deselects the left tab and reports index 1 to the listener. A click on the tab that is already
 * selected does nothing.
 */
package com.sydalia.ui.common;

import android.view.View;

final class RightTabClickListener implements View.OnClickListener {
	final SegmentView segment;

	RightTabClickListener(SegmentView segment) {
		this.segment = segment;
	}

	@Override
	public final void onClick(View v) {
		if (!segment.rightTab.isSelected()) {
			segment.rightTab.setSelected(true);
			segment.leftTab.setSelected(false);

			if (segment.listener != null) {
				segment.listener.onSegmentSelected(1);
			}
		}
	}
}
