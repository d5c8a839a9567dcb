/*
 * Background task that reads the network screen's widgets into form fields, posts them to the
 * server's set_net.xml and reports the outcome on the UI thread. A non-200 status, an exception,
 * or a reply with neither the success markers nor a dial_mode tag goes to Http.handleFailure. A
 * login-page reply posts NetworkSaveAuthLost and the auth.lost broadcast, and every other reply
 * posts NetworkSaveResult.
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

final class NetworkSaver implements Runnable {
	final SettingNetworkLayout layout;
	
	NetworkSaver(SettingNetworkLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public final void run() {
		boolean doSucceed = false;
		
		try {        	
			HttpPost httpPost = AppUtils.createPost(MainActivity.getServerUrl() + "/wxml/set_net.xml");
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			// The dial codes mirror NetworkFetchApply: "0" for the automatic button, "1"
			// otherwise.
			String dialMode = this.layout.autoButton.isChecked() ? "0" : "1";
			nvps.add(new BasicNameValuePair("dial_mode", dialMode));

			// apn_index is the same spinner position that ApnSelectionListener uses to index
			// apnSettings.
			String apnIndex = String.valueOf(this.layout.apnNameView.apnSpinner.getSelectedItemPosition());
			nvps.add(new BasicNameValuePair("apn_index", apnIndex));

			// Each text field passes through AppUtils.escapeParam before the form encoding below.
			nvps.add(new BasicNameValuePair("apn_name", AppUtils.escapeParam(this.layout.apnNameView.nameInput.getText().toString())));

			nvps.add(new BasicNameValuePair("user", AppUtils.escapeParam(this.layout.apnNameView.userInput.getText().toString())));

			nvps.add(new BasicNameValuePair("pwd", AppUtils.escapeParam(this.layout.apnNameView.passwordInput.getText().toString())));

			nvps.add(new BasicNameValuePair("apn", AppUtils.escapeParam(this.layout.apnNameView.apnNameInput.getText().toString())));

			int index = this.layout.ipModeSpinner.getSelectedItemPosition();
			// Inverse of the fetch mapping: index 1 sends "0", index 2 sends "1", and index 0 or
			// any other position sends "2".
			String ipMode = "2";
			if (index == 1) {
				ipMode = "0";
			} else if (index == 2) {
				ipMode = "1";
			}
			nvps.add(new BasicNameValuePair("ip_mode", ipMode));
			
			String dnsMode = "0";
			// The DNS server fields are sent only in manual mode; automatic mode sends dns_mode
			// "0" alone.
			if (this.layout.manualDnsButton.isChecked()) {
				dnsMode = "1";
				nvps.add(new BasicNameValuePair("pri_dns", this.layout.primaryDnsEdit.getText().toString()));
				nvps.add(new BasicNameValuePair("sec_dns", this.layout.secondaryDnsEdit.getText().toString()));
			}
			nvps.add(new BasicNameValuePair("dns_mode", dnsMode));
			
			String upnp = this.layout.upnpEnableButton.isChecked() ? "1" : "0";
			nvps.add(new BasicNameValuePair("upnp", upnp));
			
			String ping = this.layout.pingWanEnableButton.isChecked() ? "1" : "0";
			nvps.add(new BasicNameValuePair("ping", ping));
			
			String adminWanAccess = this.layout.adminWanEnableButton.isChecked() ? "1" : "0";
			nvps.add(new BasicNameValuePair("wan_access", adminWanAccess));
			
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httpPost);  
			if (response.getStatusLine().getStatusCode() != 200) {
				Http.handleFailure(this.layout.getContext());
				return;
			}
			
			String text = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			
			// Success requires both <apn>1</apn> and <dial_mode>1</dial_mode> in the reply; either
			// one alone does not count.
			if (text.indexOf("<apn>1</apn>") != -1 && text.indexOf("<dial_mode>1</dial_mode>") != -1) {
				doSucceed = true;
			}

			if (!doSucceed) {
				if (AppUtils.isLoginHtml(text)) {
					((Activity) this.layout.getContext()).runOnUiThread(new NetworkSaveAuthLost(this));
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					this.layout.getContext().sendBroadcast(intent);
					return;
				} else if (AppUtils.extractTagContent(text, "dial_mode") == null) {
					Http.handleFailure(this.layout.getContext());
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Http.handleFailure(this.layout.getContext());
			return;
		}

		((Activity) this.layout.getContext()).runOnUiThread(new NetworkSaveResult(this, doSucceed));
	}
    
}
