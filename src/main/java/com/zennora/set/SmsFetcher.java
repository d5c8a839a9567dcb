/*
 * Background task that loads the SMS settings page, caches the report and del values in
 * BasicSettingsCache and posts UI-thread callbacks. A parsed page gets SmsFetchSuccess and then,
 * after 500 ms, SmsFetchDone, while an exception gets SmsFetchFailed. A page without both tags
 * that is the login page only sends the auth.lost broadcast.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class SmsFetcher implements Runnable {
	final SettingSMSSetting setting;	
	
	SmsFetcher(SettingSMSSetting setting) {
		this.setting = setting;
	}
	
	@Override
	public final void run() {
		boolean succeeded = true;
		// Declared outside the try so the finally block can shut down its connection manager on
		// every exit, including the early return.
		HttpClient client = null;
		
		try {
			HttpGet httpGet = AppUtils.createGet(MainActivity.getServerUrl() + "mark_set_sms.w.xml");
			
			client = AppUtils.newDefaultHttpClient();
			HttpResponse response = client.execute(httpGet);
			
			// A non-200 status posts the failure callback.
			if (response.getStatusLine().getStatusCode() == 200) {
				String text = EntityUtils.toString(response.getEntity());
				if (text.indexOf("<report>") != -1 && text.indexOf("<del>") != -1) {
					BasicSettingsCache.smsReport = AppUtils.extractBetweenText(text, "<report>", "</report>");
					BasicSettingsCache.smsDelete = AppUtils.extractBetweenText(text, "<del>", "</del>");

					((Activity) this.setting.getContext()).runOnUiThread(new SmsFetchSuccess(this));
					// Clearing the flag skips the login-page check, so a parsed page goes on to
					// the delayed Done callback.
					succeeded = false;
				}
				
				if (succeeded && AppUtils.isLoginHtml(text)) {
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					this.setting.getContext().sendBroadcast(intent);
					return;
				} else {
					Thread.sleep(500);
					((Activity) this.setting.getContext()).runOnUiThread(new SmsFetchDone(this));
				}
			} else {
				((Activity) this.setting.getContext()).runOnUiThread(new SmsFetchFailed(this));
			}
		} catch(Exception e) {
			e.printStackTrace();
			((Activity) this.setting.getContext()).runOnUiThread(new SmsFetchFailed(this));
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}
}
