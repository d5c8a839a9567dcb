/*
 * Background task that loads the MAC filter page from the current host and parses the user count,
 * client list, mode and MAC addresses into BasicSettingsCache. A page with all three markers posts
 * MacFilterFetchSuccess and then, after 500 ms, MacFilterFetchDone. A page without the markers
 * that is the login page only sends the auth.lost broadcast, and any exception posts
 * MacFilterFetchFailed.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.CurrentPage;
import com.sydalia.ui.XmlScanner;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class MacFilterFetcher implements Runnable {
	final SettingMacFilterSetting setting;

	MacFilterFetcher(SettingMacFilterSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void run() {
		boolean succeeded = true;
		
		try {
			HttpGet httpGet = AppUtils.createGet("http://" + CurrentPage.getHost() + "/mark_set_mac.w.xml");
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httpGet);
			// A non-200 status reports a failure to the UI.
			if (response.getStatusLine().getStatusCode() == 200) {
				String text = EntityUtils.toString(response.getEntity());
				// All three markers must be present before anything is written, so a partial page
				// leaves the earlier cached values in place.
				if (text.indexOf("<user_cnt>") != -1 && text.indexOf("mac_addr") != -1 && text.indexOf("<mode>") != -1) {
					BasicSettingsCache.userCount = AppUtils.extractBetweenText(text, "<user_cnt>", "</user_cnt>");
					BasicSettingsCache.userList = ClientEntry.parse(text);
					BasicSettingsCache.mode = AppUtils.extractBetweenText(text, "<mode>", "</mode>");
					XmlScanner scanner = new XmlScanner();
					scanner.text = text;
					BasicSettingsCache.macAddresses = new ArrayList<String>();
					List<String> macAddrs = BasicSettingsCache.macAddresses;
					String macAddr = null;
					while ((macAddr = AppUtils.extractFromScanner(scanner, "<mac_addr>", "</mac_addr>")) != null) {
						macAddrs.add(macAddr);
					}
					
					((Activity) setting.getContext()).runOnUiThread(new MacFilterFetchSuccess(this));
					// Clearing the flag skips the login-page check below, so a parsed page goes on
					// to the delayed Done callback.
					succeeded = false;
				}

				if (succeeded && AppUtils.isLoginHtml(text)) {
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					setting.getContext().sendBroadcast(intent);
					return;
				} else {
					// Reached after a success and also for a page with neither the markers nor the
					// login form; either way the dialog is dismissed after a 500 ms pause.
					Thread.sleep(500);
					((Activity) setting.getContext()).runOnUiThread(new MacFilterFetchDone(this));
				}
			} else {
				((Activity) setting.getContext()).runOnUiThread(new MacFilterFetchFailed(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			((Activity) setting.getContext()).runOnUiThread(new MacFilterFetchFailed(this));
		}
	}
}
