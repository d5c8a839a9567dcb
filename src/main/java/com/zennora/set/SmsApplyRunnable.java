package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import net.miStudy.fexplorer.ltegsmartfren.R;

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
		int result = 0;
		try {
			HttpPost httpPost = AppUtils.createPost(MainActivity.getServerUrl() + "wxml/set_sms.xml");
			String report = setting.reportEnableButton.isChecked() ? "1" : "0";
			String del = setting.autoDeleteEnableButton.isChecked() ? "1" : "0";
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("report", report));
			nvps.add(new BasicNameValuePair("del", del));
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String text = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
				if (text.indexOf("<report>1</report>") != -1 && text.indexOf("<del>1</del>") != -1) {
					BasicSettingsCache.smsReport = report;
					BasicSettingsCache.smsDelete = del;
					result = 1;
				} else if (AppUtils.isLoginHtml(text)) {
					result = -1;
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					activity.sendBroadcast(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		final int code = result;
		activity.runOnUiThread(() -> {
			LoadingDialog.dismiss();
			Toast.makeText(activity, code == 1 ? R.string.operation_succeeds
					: code == -1 ? R.string.auth_lost : R.string.operation_failed, Toast.LENGTH_SHORT).show();
			if (code == 1) {
				activity.finish();
			}
		});
	}
}
