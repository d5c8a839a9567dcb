/*
 * Posts the MAC filter settings from the owning screen to the device on a worker thread and, on an
 * accepted reply, updates BasicSettingsCache. The form holds the spinner position as mode plus one
 * macN field per list entry. Paths other than the login-page and missing-mode returns end by
 * posting MacFilterSaveResult with the success flag to the UI thread.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.BasicSettingsCache;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class MacFilterSaver implements Runnable {
	final SettingMacFilterSetting owner;

	MacFilterSaver(SettingMacFilterSetting setting) {
		owner = setting;
	}

	@Override
	public final void run() {
		boolean success = false;
		try {
			HttpPost httppost = null;
			if (AppUtils.isProd6600()) {
				httppost = AppUtils.createPost(MainActivity.getBaseUrl() + "set_mac.xml");
			} else if (AppUtils.isProdLte()) {
				httppost = AppUtils.createPost(MainActivity.getBaseUrl() + "/wxml/set_mac.xml");
			}
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// The mode value is the spinner position as text, so the third item sends "2".
			String selectedMode = String
					.valueOf(owner.modeSpinner.getSelectedItemPosition());
			NameValuePair mac = new BasicNameValuePair("mode", selectedMode);
			list.add(mac);
			for (int j = 0; j < owner.macList.size(); j++) {
				String macAddress = (String) owner.macList.get(j);
				// Entries of "-" are skipped but the index still advances, so field names keep the
				// list position: a list of aa, -, bb sends mac0 and mac2.
				if (!macAddress.equals("-")) {
					String fieldName = "mac" + String.valueOf(j);
					mac = new BasicNameValuePair(fieldName, macAddress);
					list.add(mac);
				}
			}

			UrlEncodedFormEntity urlencode = new UrlEncodedFormEntity(list,
					"UTF-8");
			httppost.setEntity(urlencode);
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String responseText = EntityUtils.toString(
						response.getEntity(), "UTF-8");

				// A login page means the session ended: the auth-lost toast is posted, the
				// broadcast sent, and no save result follows.
				if (AppUtils.isLoginHtml(responseText)) {
					((Activity) owner.getContext())
							.runOnUiThread(new MacFilterAuthLostNotifier(this));
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					owner.getContext().sendBroadcast(intent);

					return;
				}

				String mode = AppUtils.extractTag(responseText, "mode");

				// Without a mode tag the reply goes to Http.handleInvalidResponse and no save
				// result is posted.
				if (mode == null) {
					Http.handleInvalidResponse(owner.getContext());
					return;
				}
				// The cached mode changes only when the reply echoes mode 1; the MAC list is
				// cached and success set either way.
				if (responseText.indexOf("<mode>1</mode>") != -1) {
					BasicSettingsCache.mode = selectedMode;
				}
				BasicSettingsCache.macAddresses = owner.macList;

				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		((Activity) owner.getContext())
				.runOnUiThread(new MacFilterSaveResult(this, success));
	}
}
