package com.zennora.set.advance;

import android.content.DialogInterface;

/**
 * Keeps WDS as it is.
 */
final class WdsApplyCancelListener implements DialogInterface.OnClickListener {
	final SetWDSLayout layout;

	WdsApplyCancelListener(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
