package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Sends WDS on or off as the radio buttons say, then reloads the page.
 */
final class WdsApplyTask implements Runnable {
	final SetWDSLayout layout;

	WdsApplyTask(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		StringBuffer params = new StringBuffer();
		Http.addParam(params, "action", "enable");
		Http.addParam(params, "enable", layout.enableButton.isChecked() ? "1" : "0");
		if (post(layout, params.toString())) {
			layout.reload();
		}
	}

	/**
	 * Posts a WDS form to set_wds.xml. True when the device reports success; otherwise the
	 * failure (or the lost session) is shown and the wait dialog dismissed.
	 */
	static boolean post(final SetWDSLayout layout, String form) {
		String url = MainActivity.getRootDir();
		if (url.endsWith("/")) {
			url = url + "wxml/set_wds.xml";
		} else {
			url = url + "/wxml/set_wds.xml";
		}
		HttpResponse2 response = Http.post(url, form);
		final Activity activity = (Activity) layout.getContext();
		if (response.code == 0 && response.body.indexOf("<result>0</result>") != -1) {
			return true;
		}
		final boolean authLost = response.code == 0 && AppUtils.isLoginHtml(response.body);
		activity.runOnUiThread(authLost ? new FilterAuthLostRunnable(activity) : new FilterResultRunnable(activity, false));
		if (authLost) {
			activity.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
		}
		return false;
	}
}
