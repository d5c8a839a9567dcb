package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Loads the DDNS settings from mark_set_ddns.w.xml, shows them through
 * SetDDNSLayout.showSettings, dismisses the wait dialog and tells the callback, if any.
 */
class SettingsLoadTask implements Runnable {
	final SetDDNSLayout layout;
	final SettingsCallback callback;

	SettingsLoadTask(SetDDNSLayout layout, SettingsCallback callback) {
		this.layout = layout;
		this.callback = callback;
	}

	@Override
	public final void run() {
		String url = MainActivity.getBaseUrl();
		if (url.endsWith("/")) {
			url = url + "mark_set_ddns.w.xml";
		} else {
			url = url + "/mark_set_ddns.w.xml";
		}
		HttpResponse2 response = Http.get(url);
		if (response.code != 0) {
			SetDDNSLayout.runOnUi(layout, new PageLoadFailedRunnable((Activity) layout.getContext()));
			return;
		}
		final String body = response.body;
		if (body.indexOf("<enable>") == -1 || body.indexOf("<ddns_state>") == -1) {
			if (AppUtils.isLoginHtml(body)) {
				layout.getContext().sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
			} else {
				layout.getContext().sendBroadcast(new Intent("com.sydalia.fail.get.data"));
			}
			return;
		}
		SetDDNSLayout.runOnUi(layout, new DdnsShowRunnable(layout, body));
		try {
			Thread.sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SetDDNSLayout.runOnUi(layout, new DdnsLoadedRunnable(callback));
	}
}
