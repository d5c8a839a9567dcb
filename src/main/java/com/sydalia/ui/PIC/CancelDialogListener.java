/*
 * Dialog button handler whose onClick is empty, so pressing its button adds nothing to the
 * dialog's own handling.
 */
package com.sydalia.ui.PIC;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	CancelDialogListener(ImageSwitcher switcher) {
		this.switcher = switcher;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
	}
	
	final ImageSwitcher switcher;
}
