/*
 * Sends the NAT choice from the owning layout to the device on a worker thread and reports through
 * NatSaveResult on the UI thread. The post URL depends on the product, and success requires a 200
 * reply containing nat set to 1. A login page or a reply lacking the nat tag ends the method early
 * without a save result.
 */
package style2;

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
import org.apache.http.util.EntityUtils;

final class NatSaver implements Runnable {
	final SettingNATLayout owner;

	NatSaver(SettingNATLayout layout) {
		owner = layout;
	}

	@Override
	public final void run() {

		boolean success = false;
		try {
			HttpPost httppost = null;
			if (AppUtils.isProdLte()) {

				httppost = AppUtils.createPost(MainActivity.getBaseUrl() + "/wxml/set_sys.xml");

			} else if (AppUtils.isProd6600()) {

				httppost = AppUtils.createPost(MainActivity.getBaseUrl() + "set_nat.xml");
			}
			List<NameValuePair> list = new ArrayList<NameValuePair>();

			NameValuePair pair;
			// Both products send a nat field, and only when one radio is checked.
			if (AppUtils.isProdLte() || AppUtils.isProd6600()) {
				// enableRadio is checked first, so it wins if both are checked; with neither
				// checked the form is posted empty.
				if (owner.enableRadio.isChecked()) {
					pair = new BasicNameValuePair("nat", "1");
					list.add(pair);
				} else if (owner.disableRadio.isChecked()) {

					pair = new BasicNameValuePair("nat", "0");
					list.add(pair);
				}
			}
			UrlEncodedFormEntity urlencode = new UrlEncodedFormEntity(list,
					"UTF-8");
			httppost.setEntity(urlencode);
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String responseText = EntityUtils.toString(
						response.getEntity(), "UTF-8");

				// The auth-lost toast is posted and the broadcast sent; returning skips
				// NatSaveResult, and the toast runnable closes the dialog instead.
				if (AppUtils.isLoginHtml(responseText)) {
					((Activity) owner.getContext())
							.runOnUiThread(new NatAuthLostNotifier(this));
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					owner.getContext().sendBroadcast(intent);

					return;
				}

				String nat = AppUtils.extractTag(responseText, "nat");

				// A reply with no nat tag goes to Http.handleInvalidResponse instead of the save
				// result.
				if (nat == null) {
					Http.handleInvalidResponse(owner.getContext());
					return;
				}
				// A reply of nat 0 leaves success false, so the failure toast follows.
				if (responseText.indexOf("<nat>1</nat>") != -1) {
					success = true;
				}
			}
		} catch (Exception e) {
			// Any exception leaves success false, so the failure toast is shown.
			e.printStackTrace();
		}
		((Activity) owner.getContext())
				.runOnUiThread(new NatSaveResult(this, success));
	}
}
