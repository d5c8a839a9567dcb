package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Loads the WDS state and client list from mark_set_wds.w.xml, shows them through
 * SetWDSLayout.showWdsInfo and dismisses the wait dialog.
 */
final class WdsLoadTask implements Runnable {
	final SetWDSLayout layout;

	WdsLoadTask(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		String url = MainActivity.getRootDir();
		if (url.endsWith("/")) {
			url = url + "mark_set_wds.w.xml";
		} else {
			url = url + "/mark_set_wds.w.xml";
		}
		final Activity activity = (Activity) layout.getContext();
		HttpResponse2 response = Http.get(url);
		if (response.code != 0) {
			activity.runOnUiThread(new PageLoadFailedRunnable(activity));
			return;
		}
		final String body = response.body;
		if (body.indexOf("<state>") == -1 || body.indexOf("<wifi>") == -1 || body.indexOf("<mode>") == -1) {
			if (AppUtils.isLoginHtml(body)) {
				activity.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
			} else {
				activity.sendBroadcast(new Intent("com.sydalia.fail.get.data"));
			}
			return;
		}
		activity.runOnUiThread(new WdsShowRunnable(layout, body));
		try {
			Thread.sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new DismissLoadingRunnable(null));
	}
}
