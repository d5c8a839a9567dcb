package com.sydalia.ui.PIC;

import android.content.DialogInterface;

/**
 * Negative button of the delete dialog. The dialog closes itself, so nothing else is needed.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
	CancelDialogListener(ImageSwitcher _sw) {
		this.switcher = _sw;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
	}
	
	final ImageSwitcher switcher;
}
