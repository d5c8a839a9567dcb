/*
 * Routes keys on an ImagePagerDialog to its paging step: each key-up acts like a tap on the image
 * and advances to the next image. Returning true for every event consumes all keys, so the back
 * key pages instead of closing the dialog.
 */
package com.sydalia.ui.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
	final ImagePagerDialog dialog;
	
	DialogKeyListener(ImagePagerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
    		this.dialog.onClick(null);
    	}
		return true;
	}

}
