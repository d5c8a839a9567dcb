/*
 * Downloads the Wi-Fi settings document from the base URL and passes its text to WifiParseTask on
 * the UI thread of the activity hosting the QuickSetupLayout. Any exception shows a
 * communication-failure toast on that thread. The layout's context must be an Activity, because it
 * is cast to one.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import net.miStudy.fexplorer.ltegsmartfren.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class WifiFetchTask implements Runnable {
	final QuickSetupLayout layout;

	WifiFetchTask(QuickSetupLayout host) {
		layout = host;
	}

	@Override
	public final void run() {
		HttpGet request = AppUtils.createGet(MainActivity.getBaseUrl() + "mark_m_wifi.xml");

		try {
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(
					request);
			// Only a 200 response is parsed. Other statuses end quietly, with no toast.
			if (response.getStatusLine().getStatusCode() == 200) {
				String content = EntityUtils
						.toString(response.getEntity(), "UTF-8");
				((Activity) layout.getContext())
						.runOnUiThread(new WifiParseTask(this, content));
			}
		} catch (Exception e) {
			// Toasts have to be shown on the UI thread
			((Activity) layout.getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(layout.getContext(), R.string.communicaton_fail, Toast.LENGTH_SHORT).show();
				}
			});
			e.printStackTrace();
		}
	}
}
