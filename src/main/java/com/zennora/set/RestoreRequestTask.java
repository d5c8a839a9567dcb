/*
 * Background job that posts restore=1 to set_restore.xml and sends the reply to one UI-thread
 * runnable or to the login screen. An expired session gives RestoreAuthLostToast plus an auth-lost
 * broadcast, and a restore tag gives RestoreResultTask with success or failure. A non-200 status
 * or a missing restore tag goes to login, and any exception gives RestoreTimeoutToast.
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class RestoreRequestTask implements Runnable {
	final RestoreConfirmListener parent;
	
	RestoreRequestTask(RestoreConfirmListener resetConfirmListener) {
		parent = resetConfirmListener;
	}
	
	@Override
	public final void run() {
		boolean success;
		HttpClient httpClient = null;
		try {
			HttpPost httpPost = Utils.createPost(MainActivity.getBaseUrl() + "/wxml/set_restore.xml");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("restore", "1"));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// A new client is made for each request, and the finally block below releases it.
			httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpPost);
			int responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK) {
				String responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");
				if(Utils.isAuthLost(responseBody)) {
					Activity activity = (Activity) (parent.settings.getContext());
					RestoreAuthLostToast authLostToast = new RestoreAuthLostToast(this);
					activity.runOnUiThread(authLostToast);
					Intent authLostIntent = new Intent();
					authLostIntent.setAction("com.sydalia.webserver.auth.lost");
					parent.settings.getContext().sendBroadcast(authLostIntent);
					return;
				}
				// Only an exact value of 1 counts as success, e.g. <restore>0</restore> reports
				// failure, while a reply with no restore tag goes to login.
				String getRestore = Utils.extractBetween(responseBody, "<restore>", "</restore>");
				if(getRestore == null) {
					LoginRedirector.redirectToLogin(parent.settings.getContext());
					return;
				} else if (getRestore.equals("1")) { 
					success = true;
				}else {
					success = false;
				} 
			} else {
				LoginRedirector.redirectToLogin(parent.settings.getContext());
				return;					
			}
		} catch (Exception e) {
			// Exceptions, timeouts included, are not reported as failure but with a toast saying
			// the operation might have succeeded.
			e.printStackTrace();
			Activity activity = (Activity) (parent.settings.getContext());
			RestoreTimeoutToast timeoutToast = new RestoreTimeoutToast(this);
			activity.runOnUiThread(timeoutToast);
			return;
		} finally {
			// Runs on every exit, the early returns and the exception path included; a null client
			// means the failure happened before the client was built.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		Activity activity = (Activity) (parent.settings.getContext());
		RestoreResultTask resultTask = new RestoreResultTask(this, success);
		activity.runOnUiThread(resultTask);
	}
}
