package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Posts the SMS report / auto-delete choices; the device acknowledges each field with 1.
 */
final class SmsApplyRunnable implements Runnable {
	final SettingSMSSetting setting;

	SmsApplyRunnable(SettingSMSSetting setting) {
		this.setting = setting;
	}

	@Override
	public void run() {
		final Activity activity = (Activity) setting.getContext();
		String report = setting.reportEnableButton.isChecked() ? "1" : "0";
		String del = setting.autoDeleteEnableButton.isChecked() ? "1" : "0";
		int code = post(activity, "wxml/set_sms.xml", 2, "report", report, "del", del);
		if (code == 1) {
			BasicSettingsCache.smsReport = report;
			BasicSettingsCache.smsDelete = del;
		}
		done(activity, code);
	}

	/**
	 * Posts the form (name, value, name, value ...) to the page: 1 when the reply acknowledges
	 * each of the first acked fields with 1; -1 (and the lost-login broadcast) for a login form;
	 * else 0. Shared with StorageApplyRunnable.
	 */
	static int post(Activity activity, String page, int acked, String... form) {
		try {
			HttpPost httpPost = AppUtils.createPost(MainActivity.getServerUrl() + page);
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			for (int i = 0; i < form.length; i += 2) {
				nvps.add(new BasicNameValuePair(form[i], form[i + 1]));
			}
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String text = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
				boolean ok = true;
				for (int i = 0; i < acked; i++) {
					ok &= text.indexOf("<" + form[i * 2] + ">1</" + form[i * 2] + ">") != -1;
				}
				if (ok) {
					return 1;
				} else if (AppUtils.isLoginHtml(text)) {
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					activity.sendBroadcast(intent);
					return -1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** Says how the form went; once saved, the page closes. */
	static void done(final Activity activity, final int code) {
		activity.runOnUiThread(new ApplyResultRunnable(activity, code));
	}
}
