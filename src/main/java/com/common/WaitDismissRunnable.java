package com.common;

import com.sydalia.ui.WaitDialog;

/**
 * Closes the wait dialog; posted to the UI thread.
 */
final class WaitDismissRunnable implements Runnable {
	@Override
	public void run() {
		WaitDialog.dismiss();
	}
}
