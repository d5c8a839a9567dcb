package com.sydalia.ui.file.HTTPShare;

import android.app.Activity;

/**
 * Logs in to the HTTP share off the UI thread, then hands the result to LoginResultTask.
 */
final class LoginTask implements Runnable {
	final HTTPShareLayout	layout;

	LoginTask(HTTPShareLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		String url = layout.urlInput.getText().toString();
		if (!url.endsWith("/")) {
			url += "/";
		}
		boolean ok = layout.login(url);
		((Activity) layout.context).runOnUiThread(new LoginResultTask(this, ok));
	}
}
