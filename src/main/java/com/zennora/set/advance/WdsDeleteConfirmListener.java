package com.zennora.set.advance;

import android.content.DialogInterface;

/**
 * Confirms removing the client at index.
 */
final class WdsDeleteConfirmListener implements DialogInterface.OnClickListener {
	final SetWDSLayout layout;
	final int index;

	WdsDeleteConfirmListener(SetWDSLayout layout, int index) {
		this.layout = layout;
		this.index = index;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SetWDSLayout.deleteEntry(layout, index);
	}
}
