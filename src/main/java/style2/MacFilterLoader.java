/*
 * Fetches the MAC filter page from the device on a worker thread and fills the shared
 * BasicSettingsCache fields with the user count, client list, mode and every mac_addr value.
 * Outcomes reach the UI thread as runnables holding this loader, whose owner supplies the context:
 * MacFetchSuccessRunnable after a parse, MacFetchFailedNotifier for an unrecognised reply, and
 * MacFetchErrorNotifier on exceptions. A login page instead sends the auth-lost broadcast and
 * returns without posting anything.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.CurrentPage;
import com.sydalia.ui.XmlScanner;
import com.zennora.set.BasicSettingsCache;
import com.zennora.set.ClientEntry;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class MacFilterLoader implements Runnable {
	final SettingMacFilterSetting owner;

	MacFilterLoader(SettingMacFilterSetting setting) {
		owner = setting;
	}

	@Override
	public final void run() {

		try {
			// The page URL depends on the product; when neither product check matches it stays
			// null.
			String page = null;
			if (AppUtils.isProdLte()) {

				page = "http://" + CurrentPage.getHost() + "/mark_set_mac.w.xml";

			} else if (AppUtils.isProd6600()) {

				page = "http://" + CurrentPage.getHost() + "/mark_set_mac.xml";

			}
			HttpGet get = AppUtils.createGet(page);
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				boolean parseSucceed = false;
				String responseText = EntityUtils.toString(response.getEntity());
				// All three markers must appear somewhere in the text; their order and nesting are
				// not checked.
				if ((responseText.indexOf("<user_cnt>") != -1) && (responseText.indexOf("mac_addr")!= -1) && (responseText.indexOf("<mode>") != -1)) {
					parseSucceed = true;

					BasicSettingsCache.userCount = AppUtils.extractText(responseText,
							"<user_cnt>", "</user_cnt>");
					BasicSettingsCache.userList = ClientEntry.parse(responseText);
					BasicSettingsCache.mode = AppUtils.extractText(
							responseText, "<mode>", "</mode>");

					XmlScanner xmlScanner = new XmlScanner();
					xmlScanner.text = responseText;

					BasicSettingsCache.macAddresses = new ArrayList<String>();
					// The list created here is replaced at once by the cache's new list, so each
					// add below goes straight into BasicSettingsCache.macAddresses.
					List<String> list = new ArrayList<String>();
					list = BasicSettingsCache.macAddresses;
					// The same scanner is queried repeatedly and returns the next mac_addr value
					// each time; a null ends the loop, so a reply with no complete mac_addr pair
					// leaves the list empty.
					do {
						String mac = AppUtils.scanBetween(xmlScanner,
								"<mac_addr>", "</mac_addr>");
						if (mac == null) {
							break;
						}
						list.add(mac);
					} while (true);
					((Activity) owner.getContext())
							.runOnUiThread(new MacFetchSuccessRunnable(this));
				}

				if (!parseSucceed) {

					// A login page means the session ended; the broadcast is sent and the return
					// skips both the failure notifier and the done runnable.
					if (AppUtils.isLoginHtml(responseText)) {
						Intent intent = new Intent();
						intent.setAction("com.sydalia.webserver.auth.lost");
						owner.getContext().sendBroadcast(intent);

						return;
					}

					((Activity) owner.getContext())
							.runOnUiThread(new MacFetchFailedNotifier(this));
				}

				// The done runnable follows success and failure alike, 500 ms later; a non-200
				// status posts the error notifier instead.
				Thread.sleep(500L);
				((Activity) owner.getContext())
						.runOnUiThread(new MacFetchDoneRunnable(this));
			} else {
				((Activity) owner.getContext())
						.runOnUiThread(new MacFetchErrorNotifier(this));
			}
		} catch (Exception e) {
			// Failures in building the URL, the request, reading the body or parsing all end in
			// the error notifier.
			e.printStackTrace();
			((Activity) owner.getContext())
					.runOnUiThread(new MacFetchErrorNotifier(this));
		}

	}

}
