package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Loads the storage page: remote login, SD state ("2" = local only), mode, option and WAN address.
 */
final class StorageLoadRunnable implements Runnable {
	final SettingStorageSetting setting;

	StorageLoadRunnable(SettingStorageSetting setting) {
		this.setting = setting;
	}

	@Override
	public void run() {
		final Activity activity = (Activity) setting.getContext();
		try {
			String text = fetch("mark_set_sd.w.xml");
			if (text.indexOf("<rlogin_username>") == -1 || text.indexOf("<rlogin_pwd>") == -1) {
				notThePage(activity, text);
				return;
			}
			BasicSettingsCache.remoteUsername = AppUtils.extractBetweenText(text, "<rlogin_username>", "</rlogin_username>");
			BasicSettingsCache.remotePwd = AppUtils.extractBetweenText(text, "<rlogin_pwd>", "</rlogin_pwd>");
			final String state = valueOf(text, "sd_st");
			final String option = valueOf(text, "sd_option");
			final String address = valueOf(text, "wan_ip");
			final String mode = valueOf(text, "sd_mode");
			activity.runOnUiThread(new StorageFetchSuccess(setting, state, option, address, mode));
		} catch (Exception e) {
			e.printStackTrace();
			failed(activity);
		}
	}

	/** The page's text; any answer but 200 throws. */
	static String fetch(String page) throws java.io.IOException {
		HttpResponse response = AppUtils.newDefaultHttpClient().execute(AppUtils.createGet(MainActivity.getServerUrl() + page));
		if (response.getStatusLine().getStatusCode() != 200) {
			throw new java.io.IOException("status " + response.getStatusLine().getStatusCode());
		}
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	/** Not the page asked for: a login form means the login is lost, else the fetch failed. */
	static void notThePage(Activity activity, String text) {
		Intent intent = new Intent();
		intent.setAction(AppUtils.isLoginHtml(text) ? "com.sydalia.webserver.auth.lost" : "com.sydalia.fail.get.data");
		activity.sendBroadcast(intent);
		activity.runOnUiThread(new RefreshUiTask(null));
	}

	/** The request failed: the wait dialog closes, a toast says so and the page is told. */
	static void failed(final Activity activity) {
		activity.runOnUiThread(new FetchFailedRunnable(activity));
	}

	private static String valueOf(String text, String tag) {
		String value = AppUtils.extractBetweenText(text, "<" + tag + ">", "</" + tag + ">");
		return value == null ? "-" : value;
	}
}
