package com.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A reply that is not the one expected means the device wants a login again: close the wait
 * dialog and tell the home screen, which shows the login dialog.
 */
public final class LoginRedirector {
	public static void redirectToLogin(final Context context) {
		((Activity) context).runOnUiThread(new WaitDismissRunnable());
		Intent intent = new Intent();
		intent.setAction("com.sydalia.webserver.auth.lost");
		context.sendBroadcast(intent);
	}
}
