package com.zennora.set.advance;

import android.content.DialogInterface;

/**
 * Leaves Wi-Fi running.
 */
final class WdsRestartCancelListener implements DialogInterface.OnClickListener {
	final SetWDSLayout layout;

	WdsRestartCancelListener(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
