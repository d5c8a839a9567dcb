package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.HTTPShare.HttpShareXml;
import com.sydalia.ui.openGl.ShareParams;

import java.util.ArrayList;

/**
 * "Upload all" of the photo cache to the HTTP share: logs in with the stored access data, then
 * uploads photo after photo.
 */
final class WanUploadTask implements Runnable {
	private final FileViewUploadHub	hub;

	WanUploadTask(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void run() {
		hub.cancelled = false;
		SharedPreferences sp = hub.context.getSharedPreferences(HttpShareLoginAct.PREF_NAME, Context.MODE_PRIVATE);
		String url = sp.getString(HttpShareLoginAct.KEY_URL, "");
		if (!url.startsWith("http://")) {
			url = "http://" + url;
		}
		final XmlScanner login = new XmlScanner();
		boolean ok = HttpShareXml.loginDevice(url, sp.getString(HttpShareLoginAct.KEY_USER, ""),
				sp.getString(HttpShareLoginAct.KEY_PASS, ""), login);
		final boolean loggedIn = ok;
		if (ok) {
			for (Object path : new ArrayList(hub.localFiles)) {
				if (!hub.uploadToShare((String) path, url)) {
					ok = false;
					break;
				}
			}
			hub.httpPath = "/" + ShareParams.uploadRoot + "/";
		}
		((Activity) hub.context).runOnUiThread(new UploadAllDoneRunnable(hub, loggedIn, ok, login));
	}
}
