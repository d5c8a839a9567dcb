/*
 * Loads the network settings page on a worker thread and copies its values into fields of the
 * owning SettingNetworkLayout: dial mode, APN choice, three APN entries, DNS mode and servers, and
 * the upnp, ping and WAN access flags. One XmlScanner is read forward, so the scans run in the
 * order the tags are expected in the page. Success posts NetworkFetchSuccessRunnable with the
 * ip_mode text, and a missing dial_mode tag is reported only by broadcast.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.XmlScanner;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class NetworkLoader implements Runnable {
	final SettingNetworkLayout owner;

	NetworkLoader(SettingNetworkLayout layout) {
		owner = layout;
	}

	@Override
	public final void run() {
		try {
			String page = null;
			if (AppUtils.isProd6600()) {

				page = MainActivity.getBaseUrl() + "mark_set_net.xml";

			} else if (AppUtils.isProdLte()) {

				page = MainActivity.getBaseUrl() + "mark_set_net.w.xml";

			}

			HttpGet httpget = AppUtils.createGet(page);
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httpget);
			if (response.getStatusLine().getStatusCode() == 200) {

				String responseText = EntityUtils.toString(response.getEntity());

				XmlScanner xmlScanner = new XmlScanner();
				xmlScanner.text = responseText;
				// dial_mode marks a valid reply and is scanned first, so later scans continue past
				// it.
				String dial_mode = AppUtils.scanBetween(xmlScanner,
						"<dial_mode>", "</dial_mode>");

				if (dial_mode == null) {
					// Without dial_mode the reply is either the login page (auth lost) or anything
					// else (fail-get-data); both only broadcast and return, posting nothing to the
					// UI thread.
					if (AppUtils.isLoginHtml(responseText)) {						
						Intent intent = new Intent();
						intent.setAction("com.sydalia.webserver.auth.lost");
						owner.getContext().sendBroadcast(intent);

						return;
					}else{
						Intent intent = new Intent();
						intent.setAction("com.sydalia.fail.get.data");
						owner.getContext().sendBroadcast(intent);

						return;					
					}
				}

				else {
					try {
						// A null or non-numeric value falls back to 0: "2" gives 2, "x" gives 0.
						owner.dialMode = Integer.valueOf(dial_mode);
					} catch (Exception e) {
						owner.dialMode = 0;
					}

					String ip_mode = AppUtils.scanBetween(xmlScanner,
							"<ip_mode>", "</ip_mode>");
					String apn_active = AppUtils.scanBetween(xmlScanner,
							"<apn_active>", "</apn_active>");
					try {
						owner.apnActive = Integer.valueOf(apn_active);
					} catch (Exception e) {
						owner.apnActive = 0;
					}

					// The same apn tags are scanned three times; each call continues after the
					// previous match, so the three entries are taken in page order.
					String apn1 = AppUtils.scanBetween(xmlScanner, "<apn>",
							"</apn>");
					owner.apnEntries[0] = SettingNetworkLayout.parseApnEntry(apn1);

					String apn2 = AppUtils.scanBetween(xmlScanner, "<apn>",
							"</apn>");
					owner.apnEntries[1] = SettingNetworkLayout.parseApnEntry(apn2);
					// A "-" name on the second and third entries becomes "APN 1" or "APN 2"; the
					// first entry keeps whatever parseApnEntry gives.
					if (owner.apnEntries[1].name.equals("-")) {
						owner.apnEntries[1].name = "APN 1";
					}

					String apn3 = AppUtils.scanBetween(xmlScanner, "<apn>",
							"</apn>");
					owner.apnEntries[2] = SettingNetworkLayout.parseApnEntry(apn3);
					if (owner.apnEntries[2].name.equals("-"))
						owner.apnEntries[2].name = "APN 2";

					owner.dnsMode = AppUtils.scanBetween(xmlScanner,
							"<dns_mode>", "</dns_mode>");
					owner.dns1 = AppUtils.scanBetween(xmlScanner, "<dns1>",
							"</dns1>");
					owner.dns2 = AppUtils.scanBetween(xmlScanner, "<dns2>",
							"</dns2>");
					// Missing DNS values become empty strings so the equals checks below never run
					// on null.
					if (owner.dns1 == null) {
						owner.dns1 = "";
					}
					if (owner.dns2 == null) {
						owner.dns2 = "";
					}
					// The values "0" and "-" also show as empty fields.
					if ((owner.dns1.equals("0")) || (owner.dns1.equals("-"))) {
						owner.dns1 = "";
					}
					if ((owner.dns2.equals("0")) || (owner.dns2.equals("-"))) {
						owner.dns2 = "";
					}

					// These three stay null when their tags are absent; unlike the DNS values they
					// are stored exactly as scanned.
					owner.upnp = AppUtils.scanBetween(xmlScanner, "<upnp>",
							"</upnp>");
					owner.ping = AppUtils.scanBetween(xmlScanner, "<ping>",
							"</ping>");
					owner.wanAccess = AppUtils.scanBetween(xmlScanner,
							"<wan_access>", "</wan_access>");

					((Activity) owner.getContext())
							.runOnUiThread(new NetworkFetchSuccessRunnable(
									this, ip_mode));

					// The done runnable follows success 500 ms later; a non-200 status posts
					// the error notifier.
					Thread.sleep(500L);
					((Activity) owner.getContext())
							.runOnUiThread(new NetworkFetchDoneRunnable(
									this));

				}
			} else {
				((Activity) owner.getContext())
						.runOnUiThread(new NetworkFetchErrorNotifier(this));
			}
		} catch (Exception e) {
			// An exception thrown after the success runnable was posted, such as during the sleep,
			// still posts the error notifier.
			e.printStackTrace();

			((Activity) owner.getContext())
					.runOnUiThread(new NetworkFetchErrorNotifier(this));
		}
	}
}
