package com.sydalia.ui.Main;

import android.app.Activity;

/**
 * Closes the page on every broadcast it is registered for (session lost, network change, fetch
 * failure ...); finish() releases the page first.
 */
final class CommonActNewReceiver extends CommonReceiver {
	CommonActNewReceiver(Activity activity) {
		super(activity);
	}
}
