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
 * Posts dial mode, APN, IP mode and the optional DNS, UPnP, ping and WAN access fields to
 * set_net.xml.
 */
final class NetworkSaver implements Runnable {
	final SettingNetworkLayout owner;

	NetworkSaver(SettingNetworkLayout layout) {
		owner = layout;
	}

	@Override
	public final void run() {
		boolean flag = false;

		try {
			// httppost stays null when neither product matches; setEntity then throws and failure
			// is reported.
			HttpPost httppost = null;

			if (AppUtils.isProdLte()) {

				httppost = AppUtils.createPost((new StringBuilder(String
						.valueOf(MainActivity.getBaseUrl())))
						.append("/wxml/set_net.xml").toString());

			} else if (AppUtils.isProd6600()) {

				httppost = AppUtils.createPost((new StringBuilder(String
						.valueOf(MainActivity.getBaseUrl()))).append("set_net.xml")
						.toString());
			}
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			NameValuePair s1;
			// dial_mode is inverted relative to the check box: checked sends "0", unchecked "1".
			String s2 = "1";
			if (owner.dialModeCheck.isChecked())

				s2 = "0";

			String s3 = "dial_mode";
			s1 = new BasicNameValuePair(s3, s2);
			list.add(s1);

			// apn_index is the spinner position, so the spinner order must match the device's APN
			// slots.
			String s4 = String
					.valueOf(owner.apnPanel.apnSpinner.getSelectedItemPosition());

			s1 = new BasicNameValuePair("apn_index", s4);
			list.add(s1);

			// APN text fields go through escapeParam before form encoding; the DNS addresses below
			// are sent as typed.
			String s5 = AppUtils.escapeFormValue(owner.apnPanel.apnNameInput.getText()
					.toString());
			s1 = new BasicNameValuePair("apn_name", s5);
			list.add(s1);

			String s6 = AppUtils.escapeFormValue(owner.apnPanel.userInput.getText()
					.toString());
			s1 = new BasicNameValuePair("user", s6);
			list.add(s1);

			String s7 = AppUtils.escapeFormValue(owner.apnPanel.pwdInput.getText()
					.toString());
			s1 = new BasicNameValuePair("pwd", s7);
			list.add(s1);
			String s8;
			// Only LTE sends the apn field.
			if (AppUtils.isProdLte()) {

				s8 = AppUtils.escapeFormValue(owner.apnPanel.apnInput.getText()
						.toString());
				s1 = new BasicNameValuePair("apn", s8);
				list.add(s1);
			}
			// ip_mode maps spinner position 1 to "0", 2 to "1", and any other position, including
			// 0, to "2".
			String s9 = "2";
			int i = owner.ipModeSpinner.getSelectedItemPosition();
			if (i == 1) {

				s9 = "0";
			} else if (i == 2) {

				s9 = "1";
			}
			s1 = new BasicNameValuePair("ip_mode", s9);

			list.add(s1);

			// Each optional check box may be null; its field is then left out rather than sent as
			// 0.
			if (owner.dnsCheck != null) {

				String s10 = "0";
				// DNS addresses are sent only with dns_mode 1; dns_mode 0 sends neither.
				if (owner.dnsCheck.isChecked()) {

					s10 = "1";
					String s11 = owner.priDnsInput.getText().toString();
					s1 = new BasicNameValuePair("pri_dns", s11);
					list.add(s1);

					String s12 = owner.secDnsInput.getText().toString();
					s1 = new BasicNameValuePair("sec_dns", s12);
					list.add(s1);

				}
				s1 = new BasicNameValuePair("dns_mode", s10);
				list.add(s1);
			}
			if (owner.upnpCheck != null) {

				String s13 = "0";
				if (owner.upnpCheck.isChecked()) {

					s13 = "1";

				}
				s1 = new BasicNameValuePair("upnp", s13);
				list.add(s1);
			}
			if (owner.pingCheck != null) {

				String s14 = "0";
				if (owner.pingCheck.isChecked()) {

					s14 = "1";

				}
				s1 = new BasicNameValuePair("ping", s14);
				list.add(s1);
			}

			if (owner.wanAccessCheck != null) {

				String s15 = "0";
				if (owner.wanAccessCheck.isChecked()) {

					s15 = "1";

				}
				s1 = new BasicNameValuePair("wan_access", s15);

				list.add(s1);
			}

			UrlEncodedFormEntity urlencode = new UrlEncodedFormEntity(list,
					"UTF-8");

			httppost.setEntity(urlencode);

			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httppost);

			if (response.getStatusLine().getStatusCode() == 200) {

				String responseText = EntityUtils.toString(
						response.getEntity(), "UTF-8");

				// Success needs both <apn>1</apn> and <dial_mode>1</dial_mode> in the reply.
				if (responseText.indexOf("<apn>1</apn>") == -1
						|| responseText.indexOf("<dial_mode>1</dial_mode>") == -1)
					flag = false;
				else
					flag = true;

				if (!flag) {

					// A login page ends with an auth-lost toast and broadcast; no save result is
					// posted.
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

					// Without a dial_mode tag the reply goes to handleInvalidResponse with no
					// result; with one, the failure result below is posted.
					if (dialMode == null) {

						Http.handleInvalidResponse(owner.getContext());

						return;
					}

				}
			}
		} catch (Exception e) {
			// Exceptions fall through to a failure result.
			e.printStackTrace();
		}
		((Activity) owner.getContext())
				.runOnUiThread(new NetworkSaveResult(this, flag));
	}
}
