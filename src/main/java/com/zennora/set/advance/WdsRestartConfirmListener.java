package com.zennora.set.advance;

import android.content.DialogInterface;

/**
 * Confirms restarting Wi-Fi.
 */
final class WdsRestartConfirmListener implements DialogInterface.OnClickListener {
	final SetWDSLayout layout;

	WdsRestartConfirmListener(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SetWDSLayout.restartWifi(layout);
	}
}
