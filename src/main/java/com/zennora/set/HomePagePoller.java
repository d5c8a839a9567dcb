/*
 * Background loop that fetches mark_home.w.xml about once a second until its thread is
 * interrupted, posting a HomePollCallback to the UI thread after each 200 reply.
 */
package com.zennora.set;

import android.app.Activity;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.Utils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class HomePagePoller implements Runnable {
	final SetMobileLayout_LTE layout;
	
	HomePagePoller(SetMobileLayout_LTE l) {
		layout = l;
	}
	
	@Override
	public final void run() {
		// The same request object is reused on every pass of the loop.
		final HttpGet httpGet = Utils.createGet(MainActivity.getBaseUrl() + "mark_home.w.xml");
		while(!Thread.currentThread().isInterrupted()) {
			try {
				HttpResponse response = Utils.getHttpClient().execute(httpGet);
				int responseCode = response.getStatusLine().getStatusCode();
				if (responseCode == HttpStatus.SC_OK) {
					// consume the response body
					EntityUtils.toString(response.getEntity(), "UTF-8");
					Activity activity = (Activity) (layout.getContext());
					HomePollCallback callback = new HomePollCallback(this);
					activity.runOnUiThread(callback);
				} 
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					// Sleeping in finally paces every pass, failed ones included; an interrupt
					// during the sleep sets the flag again so the while test ends the loop.
					Thread.sleep(1000L);
				} catch(Exception e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}
