/*
 * Reads the NAT setting from the device on a worker thread and hands the nat tag's text to
 * NatFetchSuccessRunnable on the UI thread, followed 500 ms later by NatFetchDoneRunnable. A 200
 * reply without both dsc and nat tags is answered by a broadcast only: auth lost for a login page,
 * fail-get-data otherwise.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.CurrentPage;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class NatLoader implements Runnable {
	final SettingNATLayout owner;

	NatLoader(SettingNATLayout layout) {
		owner = layout;
	}

	@Override
	public final void run() {
		try {
			String page = null;

			if (AppUtils.isProdLte()) {

				page = "http://" + CurrentPage.getHost() + "/mark_set_sys.w.xml";

			} else if (AppUtils.isProd6600()) {

				page = "http://" + CurrentPage.getHost() + "/mark_set_nat.xml";

			}
			HttpGet get = AppUtils.createGet(page);

			HttpResponse response = AppUtils.newDefaultHttpClient().execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				boolean tagsFound = false;
				String responseText = EntityUtils.toString(response.getEntity());

				// Both dsc and nat must appear, although only the nat text is read.
				if ((responseText.indexOf("<dsc>") != -1) && (responseText.indexOf("<nat>") != -1)) {

					tagsFound = true;

					String mode = AppUtils.extractText(responseText, "<nat>",
							"</nat>");

					((Activity) owner.getContext())
							.runOnUiThread(new NatFetchSuccessRunnable(this,
									mode));
				}

				if (!tagsFound) {

					// These two returns post no runnable to the UI thread; the broadcast alone
					// reports the outcome.
					if (AppUtils.isLoginHtml(responseText)) {
						Intent intent = new Intent();
						intent.setAction("com.sydalia.webserver.auth.lost");
						owner.getContext().sendBroadcast(intent);
						return;
					} else {
						Intent intent = new Intent();
						intent.setAction("com.sydalia.fail.get.data");
						owner.getContext().sendBroadcast(intent);
						return;
					}

				}
				Thread.sleep(500L);
				((Activity) owner.getContext())
						.runOnUiThread(new NatFetchDoneRunnable(this));
				// Returning here keeps the success path from reaching the failure notifier after
				// the catch.
				return;
			}

			// A non-200 status goes on to the failure notifier below, as exceptions do.
		} catch (Exception e) {
			e.printStackTrace();
		}

		((Activity) owner.getContext())
				.runOnUiThread(new NatFetchFailedNotifier(this));
		return;
	}
}
