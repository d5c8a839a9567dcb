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
 * Posts the storage login and mode; success needs every field acknowledged with 1.
 */
final class StorageApplyRunnable implements Runnable {
	final SettingStorageSetting setting;

	StorageApplyRunnable(SettingStorageSetting setting) {
		this.setting = setting;
	}

	@Override
	public void run() {
		final Activity activity = (Activity) setting.getContext();
		int result = 0;
		try {
			HttpPost httpPost = AppUtils.createPost(MainActivity.getServerUrl() + "wxml/set_sd.xml");
			String username = setting.usernameEdit.getText().toString();
			String password = setting.passwordEdit.getText().toString();
			String mode = String.valueOf(setting.modeSpinner.getSelectedItemPosition());
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("rlogin_username", username));
			nvps.add(new BasicNameValuePair("rlogin_pwd", password));
			nvps.add(new BasicNameValuePair("sd_mode", mode));
			nvps.add(new BasicNameValuePair("sd_option", setting.storageOption));
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String text = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
				if (text.indexOf("<rlogin_username>1</rlogin_username>") != -1
						&& text.indexOf("<rlogin_pwd>1</rlogin_pwd>") != -1
						&& text.indexOf("<sd_mode>1</sd_mode>") != -1) {
					BasicSettingsCache.remoteUsername = username;
					BasicSettingsCache.remotePwd = password;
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
