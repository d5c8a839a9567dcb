/*
 * Downloads the APN settings document from the base URL and passes its text to ApnParseTask, which
 * runs on the UI thread of the activity hosting the QuickSetupLayout. Any exception shows a
 * communication-failure toast on that thread instead. The layout's context must be an Activity,
 * because it is cast to one for runOnUiThread.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import net.miStudy.fexplorer.ltegsmartfren.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class ApnFetchTask implements Runnable {
	final QuickSetupLayout layout;

	ApnFetchTask(QuickSetupLayout host) {
		layout = host;
	}

	@Override
	public final void run() {
		HttpGet request = AppUtils.createGet(MainActivity.getBaseUrl() + "mark_m_apn.xml");

		HttpClient client = null;
		try {
			client = AppUtils.newDefaultHttpClient();
			HttpResponse response = client.execute(
					request);
			// Only a 200 response is parsed. Any other status ends quietly, with no toast.
			if (response.getStatusLine().getStatusCode() == 200) {
				String content = EntityUtils
						.toString(response.getEntity(), "UTF-8");
				((Activity) layout.getContext())
						.runOnUiThread(new ApnParseTask(this, content));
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
		} finally {
			// Runs on success and on failure alike. The client stays null if creating it threw, so
			// there is nothing to shut down then.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}
}
