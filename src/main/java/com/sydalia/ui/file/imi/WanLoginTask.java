package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.HTTPShare.HttpShareXml;

/**
 * Logs in to the HTTP share with the stored access data and says how it went.
 */
final class WanLoginTask implements Runnable {
	private final FileViewUploadHub	hub;

	WanLoginTask(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void run() {
		SharedPreferences sp = hub.context.getSharedPreferences(HttpShareLoginAct.PREF_NAME, Context.MODE_PRIVATE);
		String url = sp.getString(HttpShareLoginAct.KEY_URL, "");
		if (!url.startsWith("http://")) {
			url = "http://" + url;
		}
		final XmlScanner login = new XmlScanner();
		HttpShareXml.loginDevice(url, sp.getString(HttpShareLoginAct.KEY_USER, ""), sp.getString(HttpShareLoginAct.KEY_PASS, ""), login);
		((Activity) hub.context).runOnUiThread(new WanLoginResultRunnable(hub, login));
	}
}
