package com.zennora.set.advance;

import android.content.DialogInterface;

/**
 * Keeps the client.
 */
final class WdsDeleteCancelListener implements DialogInterface.OnClickListener {
	final SetWDSLayout layout;

	WdsDeleteCancelListener(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
