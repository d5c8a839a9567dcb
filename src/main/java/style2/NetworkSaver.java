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

/**
 * Builds a form from the owning SettingNetworkLayout's controls, posts it to the product-specific
 * set_net page on a worker thread and reports through NetworkSaveResult on the UI thread.
 * dial_mode, apn_index, apn_name, user, pwd and ip_mode are sent every time; apn is added for the
 * LTE product, and the DNS, upnp, ping and WAN access fields only for non-null checkboxes. Success
 * needs a 200 reply echoing both apn 1 and dial_mode 1.
 */
final class NetworkSaver implements Runnable {
	final SettingNetworkLayout owner;

	NetworkSaver(SettingNetworkLayout layout) {
		owner = layout;
	}

	@Override
	public final void run() {
		boolean success = false;

		try {
			HttpPost httppost = null;

			if (AppUtils.isProdLte()) {

				httppost = AppUtils.createPost(MainActivity.getBaseUrl() + "/wxml/set_net.xml");

			} else if (AppUtils.isProd6600()) {

				httppost = AppUtils.createPost(MainActivity.getBaseUrl() + "set_net.xml");
			}
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			NameValuePair pair;
			// The dial mode is inverted: a checked box sends "0", an unchecked one "1".
			String dialModeValue = "1";
			if (owner.dialModeCheck.isChecked())

				dialModeValue = "0";

			String dialModeName = "dial_mode";
			pair = new BasicNameValuePair(dialModeName, dialModeValue);
			list.add(pair);

			// apn_index is the spinner position, so the first entry sends "0".
			String apnIndex = String
					.valueOf(owner.apnPanel.apnSpinner.getSelectedItemPosition());

			pair = new BasicNameValuePair("apn_index", apnIndex);
			list.add(pair);

			// Text fields pass through AppUtils.escapeFormValue before the form entity URL-encodes
			// them.
			String apnName = AppUtils.escapeFormValue(owner.apnPanel.apnNameInput.getText()
					.toString());
			pair = new BasicNameValuePair("apn_name", apnName);
			list.add(pair);

			String user = AppUtils.escapeFormValue(owner.apnPanel.userInput.getText()
					.toString());
			pair = new BasicNameValuePair("user", user);
			list.add(pair);

			String password = AppUtils.escapeFormValue(owner.apnPanel.pwdInput.getText()
					.toString());
			pair = new BasicNameValuePair("pwd", password);
			list.add(pair);
			String apn;
			// Only the LTE product sends the apn text field.
			if (AppUtils.isProdLte()) {

				apn = AppUtils.escapeFormValue(owner.apnPanel.apnInput.getText()
						.toString());
				pair = new BasicNameValuePair("apn", apn);
				list.add(pair);
			}
			// Spinner positions map to ip_mode as 0 to "2", 1 to "0" and 2 to "1"; any other
			// position also sends "2".
			String ipMode = "2";
			int ipModePosition = owner.ipModeSpinner.getSelectedItemPosition();
			if (ipModePosition == 1) {

				ipMode = "0";
			} else if (ipModePosition == 2) {

				ipMode = "1";
			}
			pair = new BasicNameValuePair("ip_mode", ipMode);

			list.add(pair);

			// A null checkbox leaves its fields out of the form; when present, an unchecked box
			// sends 0.
			if (owner.dnsCheck != null) {

				String dnsMode = "0";
				if (owner.dnsCheck.isChecked()) {

					// The DNS servers are sent only with dns_mode 1, and their text is not passed
					// through escapeFormValue.
					dnsMode = "1";
					String priDns = owner.priDnsInput.getText().toString();
					pair = new BasicNameValuePair("pri_dns", priDns);
					list.add(pair);

					String secDns = owner.secDnsInput.getText().toString();
					pair = new BasicNameValuePair("sec_dns", secDns);
					list.add(pair);

				}
				pair = new BasicNameValuePair("dns_mode", dnsMode);
				list.add(pair);
			}
			if (owner.upnpCheck != null) {

				String upnp = "0";
				if (owner.upnpCheck.isChecked()) {

					upnp = "1";

				}
				pair = new BasicNameValuePair("upnp", upnp);
				list.add(pair);
			}
			if (owner.pingCheck != null) {

				String ping = "0";
				if (owner.pingCheck.isChecked()) {

					ping = "1";

				}
				pair = new BasicNameValuePair("ping", ping);
				list.add(pair);
			}

			if (owner.wanAccessCheck != null) {

				String wanAccess = "0";
				if (owner.wanAccessCheck.isChecked()) {

					wanAccess = "1";

				}
				pair = new BasicNameValuePair("wan_access", wanAccess);

				list.add(pair);
			}

			UrlEncodedFormEntity urlencode = new UrlEncodedFormEntity(list,
					"UTF-8");

			httppost.setEntity(urlencode);

			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httppost);

			if (response.getStatusLine().getStatusCode() == 200) {

				String responseText = EntityUtils.toString(
						response.getEntity(), "UTF-8");

				// Both echoes must be present; if either is missing the save fails, and the checks
				// below look for the cause.
				if (responseText.indexOf("<apn>1</apn>") == -1
						|| responseText.indexOf("<dial_mode>1</dial_mode>") == -1)
					success = false;
				else
					success = true;

				if (!success) {

					// A login page posts the auth-lost toast, sends the broadcast and returns
					// without a save result.
					if (AppUtils.isLoginHtml(responseText)) {

						((Activity) owner.getContext())
								.runOnUiThread(new NetworkAuthLostNotifier(
										this));

						Intent intent = new Intent();
						intent.setAction("com.sydalia.webserver.auth.lost");
						owner.getContext().sendBroadcast(intent);

						return;
					}

					String dialMode = AppUtils.extractTag(responseText,
							"dial_mode");

					// A failed reply lacking dial_mode goes to Http.handleInvalidResponse and
					// skips the save result; one that has it falls through to the failure toast.
					if (dialMode == null) {

						Http.handleInvalidResponse(owner.getContext());

						return;
					}

				}
			}
		} catch (Exception e) {
			// Exceptions leave success false, so the failure toast follows.
			e.printStackTrace();
		}
		((Activity) owner.getContext())
				.runOnUiThread(new NetworkSaveResult(this, success));
	}
}
