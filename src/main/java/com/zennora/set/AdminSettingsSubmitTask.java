/*
 * Background job that posts the admin settings form (credentials, idle timeout and power-save
 * value) to the device's set_sys.xml endpoint and passes the outcome back to the UI thread. Its
 * inputs are read from the SettingAdminSetting screen's fields, so it needs a live screen whose
 * context is an Activity. An expired session goes to AuthLostToast, errors and unrecognised
 * replies go to LoginRedirector, and the normal success or failure goes to
 * AdminSettingsResultTask.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.common.LoginRedirector;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class AdminSettingsSubmitTask implements Runnable {
	final SettingAdminSetting settings;
	
	AdminSettingsSubmitTask(SettingAdminSetting settingAdminSetting) {
		settings = settingAdminSetting;
	}
	
	@Override
	public final void run() {
		boolean flag = false;
		try {
			HttpPost httpPost = Utils.createPost(MainActivity.getBaseUrl() + "/wxml/set_sys.xml");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The credential field names depend on the device variant; if neither flag is set, no
			// credentials are sent.
			if(Utils.usesUsernameFields())
			{
				params.add(new BasicNameValuePair("username", settings.usernameInput.getText().toString()));
				params.add(new BasicNameValuePair("password", settings.passwordInput.getText().toString()));
			} else if(Utils.usesUserFields()) {
				params.add(new BasicNameValuePair("user", settings.usernameInput.getText().toString()));
				params.add(new BasicNameValuePair("pwd", settings.passwordInput.getText().toString()));
			}
			// The spinner index maps to steps of five, e.g. index 3 sends 15; index 0 would give 0
			// and is sent as 1 instead.
			int nTimeout = settings.timeoutSpinner.getSelectedItemPosition() * 5;
			if (nTimeout == 0) nTimeout = 1;
			params.add(new BasicNameValuePair("timeout", String.valueOf(nTimeout)));
			// The power-save value is the spinner index times ten, e.g. index 2 sends 20.
			int nSaveVal = settings.powerSaveSpinner.getSelectedItemPosition() * 10;
			params.add(new BasicNameValuePair("save", String.valueOf(nSaveVal)));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));		
			HttpResponse response = Utils.getHttpClient().execute(httpPost);
			int responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK) {
				String responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");
				// Session expired: show the auth-lost toast on the UI thread, broadcast the
				// auth-lost action, and return without posting a result task.
				if(Utils.isAuthLost(responseBody)) {
					Activity activity = (Activity) (settings.getContext());
					AuthLostToast authLost = new AuthLostToast(this);
					activity.runOnUiThread(authLost);
					Intent authLostIntent = new Intent();
					authLostIntent.setAction("com.sydalia.webserver.auth.lost");
					settings.getContext().sendBroadcast(authLostIntent);
					return;
				}
				String usernameReturned = "<user>1</user>";
				String passwordReturned = "<pwd>1</pwd";
				// Success needs both markers in the body; otherwise a reply with no user tag goes
				// to login, while one that has it falls through with flag still false.
				if (responseBody.indexOf(usernameReturned) == -1 || responseBody.indexOf(passwordReturned) == -1) {
					String nameCheck = Utils.getTagValue(responseBody,"user");
					if(nameCheck==null)
					{
						LoginRedirector.redirectToLogin(settings.getContext());
						return;					
					}
				} else {
					flag = true;
				}
			}
		} catch (Exception e) {
			// Any network or parsing error goes to the login screen and skips the result task.
			e.printStackTrace();
			LoginRedirector.redirectToLogin(settings.getContext());
			return;
		}
		// A non-200 status also reaches this point, and is reported as a failure.
		Activity activity = (Activity) (settings.getContext());
		AdminSettingsResultTask result = new AdminSettingsResultTask(this, flag);
		activity.runOnUiThread(result);
	}
}
