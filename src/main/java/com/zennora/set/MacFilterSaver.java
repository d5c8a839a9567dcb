/*
 * Background task that posts the chosen filter mode and the MAC list to the server's set_mac.xml,
 * updates BasicSettingsCache from the reply and reports back on the UI thread. A login-page reply
 * posts MacFilterSaveAuthLost and sends the auth.lost broadcast. A reply without a mode tag, or
 * any exception, goes to Http.handleFailure. Every other outcome posts MacFilterSaveResult.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class MacFilterSaver implements Runnable {
	final SettingMacFilterSetting setting;

	MacFilterSaver(SettingMacFilterSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void run() {
		boolean succeeded = false;
		try {
			HttpPost httpPost = AppUtils.createPost(MainActivity.getServerUrl() + "/wxml/set_mac.xml");
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			// The mode is the spinner position as text, so choosing the second item sends "1".
			String mode = String.valueOf(this.setting.filterModeSpinner.getSelectedItemPosition());
			nvps.add(new BasicNameValuePair("mode", mode));
			for (int i = 0; i < this.setting.macAddresses.size(); i++) {
				String macAddr = (String) this.setting.macAddresses.get(i);
				// Entries equal to "-" are skipped but keep their index, so a list of "aa", "-",
				// "bb" sends only mac0 and mac2.
				if (macAddr.equals("-")) {
					continue;
				}
				String macName = "mac" + String.valueOf(i);
				nvps.add(new BasicNameValuePair(macName, macAddr));
			}			
			
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httpPost);
			// A non-200 status falls through with succeeded still false and posts a failure
			// result.
			if (response.getStatusLine().getStatusCode() == 200) {
				String text = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
				if (AppUtils.isLoginHtml(text)) {
					((Activity) this.setting.getContext()).runOnUiThread(new MacFilterSaveAuthLost(this));
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					this.setting.getContext().sendBroadcast(intent);
					return;
				} else {
					// The cached mode changes only when the reply contains <mode>1</mode>, while
					// the cache takes the screen's MAC list reference either way.
					if (text.indexOf("<mode>1</mode>") != -1) {
						BasicSettingsCache.mode = mode;
					}
					BasicSettingsCache.macAddresses = this.setting.macAddresses;
					if (AppUtils.extractTagContent(text, "mode") != null) {
						succeeded = true;
					} else {
						Http.handleFailure(this.setting.getContext());
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Http.handleFailure(this.setting.getContext());
			return;
		}

		((Activity) this.setting.getContext()).runOnUiThread(new MacFilterSaveResult(this, succeeded));
	}
}
