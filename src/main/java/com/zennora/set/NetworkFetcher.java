/*
 * Background task that downloads the network settings page and parses it tag by tag into fields on
 * SettingNetworkLayout. It then posts NetworkFetchApply to push those fields into the widgets and,
 * 500 ms later, NetworkFetchDone. The layout fields are the state shared between this thread and
 * the UI-thread callbacks. A missing dial_mode tag ends the task with either the auth.lost or the
 * fail.get.data broadcast, and any exception or non-200 status posts NetworkFetchFailed.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.XmlScanner;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class NetworkFetcher implements Runnable {
    final SettingNetworkLayout layout;

    NetworkFetcher(SettingNetworkLayout layout) {
        this.layout = layout;
    }

    @Override
	public final void run() {
        try {
			HttpGet httpGet = AppUtils.createGet(MainActivity.getServerUrl() + "mark_set_net.w.xml");
            HttpResponse response = AppUtils.newDefaultHttpClient().execute(httpGet);

            if (response.getStatusLine().getStatusCode() == 200) {
            	
                String text = EntityUtils.toString(response.getEntity());
				
				// All extractions share one scanner; the three identical <apn> reads below rely on
				// it to return three successive blocks.
				XmlScanner scanner = new XmlScanner();
				scanner.text = text;
				
                String dialMode = AppUtils.extractFromScanner(scanner, "<dial_mode>", "</dial_mode>");
                // Without a dial_mode tag the reply is not the settings XML; isLoginHtml tells the
                // login page apart from other bad replies.
                if (dialMode == null) {
	                if (AppUtils.isLoginHtml(text)) {
	                	Intent intent = new Intent();
	        			intent.setAction("com.sydalia.webserver.auth.lost");
	        			this.layout.getContext().sendBroadcast(intent);
	        		} else {
		                Intent intent = new Intent();
		                intent.setAction("com.sydalia.fail.get.data");
		                this.layout.getContext().sendBroadcast(intent);
	        		}
                    return;
                }
                
                // A non-numeric dial_mode falls back to 0, which NetworkFetchApply shows as the
                // automatic dial button.
                try {
                	this.layout.apnMinLength = Integer.valueOf(dialMode);
                } catch (Exception e) {
                	this.layout.apnMinLength = 0;
                }

                String ipMode = AppUtils.extractFromScanner(scanner, "<ip_mode>", "</ip_mode>");

                String apnActiveStr = AppUtils.extractFromScanner(scanner, "<apn_active>", "</apn_active>");
                // A missing apn_active tag makes Integer.valueOf throw, so the active index falls
                // back to 0, the first APN entry.
                try {
                	this.layout.apnMaxLength = Integer.valueOf(apnActiveStr);
                } catch (Exception e) {
                	this.layout.apnMaxLength = 0;
                }
                
                String apnNo0 = AppUtils.extractFromScanner(scanner, "<apn>", "</apn>");
                this.layout.apnSettings[0] = SettingNetworkLayout.parseApnEntry(apnNo0);
                
                String apnNo1 = AppUtils.extractFromScanner(scanner, "<apn>", "</apn>");
                this.layout.apnSettings[1] = SettingNetworkLayout.parseApnEntry(apnNo1);
                // Unnamed entries 1 and 2 get placeholder names so the spinner has readable items;
                // entry 0 keeps its parsed name.
                if (this.layout.apnSettings[1].name.equals("-")) {
                	this.layout.apnSettings[1].name = "APN 1";
                }
                
                String apnNo2 = AppUtils.extractFromScanner(scanner, "<apn>", "</apn>");
                this.layout.apnSettings[2] = SettingNetworkLayout.parseApnEntry(apnNo2);
                if (this.layout.apnSettings[2].name.equals("-")) {
                	this.layout.apnSettings[2].name = "APN 2";
                }
                
                // The DNS mode and the two DNS servers are kept in apnName, apnPassword and
                // apnUser, which NetworkFetchApply reads back.
                this.layout.apnName = AppUtils.extractFromScanner(scanner, "<dns_mode>", "</dns_mode>");
                this.layout.apnPassword = AppUtils.extractFromScanner(scanner, "<dns1>", "</dns1>");
                this.layout.apnUser = AppUtils.extractFromScanner(scanner, "<dns2>", "</dns2>");
                // Both DNS values end up non-null, and "0" or "-" become empty, so a dns1 of "-"
                // shows as an empty field.
                if (this.layout.apnPassword == null) {
                	this.layout.apnPassword = "";
                }
				
				if (this.layout.apnUser == null) {
					this.layout.apnUser = "";
				}
				
				if (this.layout.apnPassword.equals("0") || this.layout.apnPassword.equals("-")) {
					this.layout.apnPassword = "";
				}
				
				if (this.layout.apnUser.equals("0") || this.layout.apnUser.equals("-")) {
					this.layout.apnUser = "";
				}
				
                // The UPnP, ping and WAN access codes go into apnType, apnNumber and apnProfile;
                // NetworkFetchApply treats "0" as disabled.
                this.layout.apnType = AppUtils.extractFromScanner(scanner, "<upnp>", "</upnp>");
                this.layout.apnNumber = AppUtils.extractFromScanner(scanner, "<ping>", "</ping>");
				this.layout.apnProfile = AppUtils.extractFromScanner(scanner, "<wan_access>", "</wan_access>");

				((Activity) this.layout.getContext()).runOnUiThread(new NetworkFetchApply(this, ipMode));

                // The pause puts 500 ms between the apply callback and the dialog dismissal.
                Thread.sleep(500);
                ((Activity) this.layout.getContext()).runOnUiThread(new NetworkFetchDone(this));
            } else {
                ((Activity) this.layout.getContext()).runOnUiThread(new NetworkFetchFailed(this));
            }

        } catch (Exception e) {

             e.printStackTrace();
			((Activity) this.layout.getContext()).runOnUiThread(new NetworkFetchFailed(this));
        }
    }
}
