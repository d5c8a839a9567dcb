package com.zennora.set.advance;

import android.content.DialogInterface;

/**
 * Confirms switching WDS: the new state is sent.
 */
final class WdsApplyConfirmListener implements DialogInterface.OnClickListener {
	final SetWDSLayout layout;

	WdsApplyConfirmListener(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SetWDSLayout.applySettings(layout);
	}
}
