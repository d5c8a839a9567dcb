package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.MainActivity;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Loads the DDNS settings from mark_set_ddns.w.xml, shows them through
 * SetDDNSLayout.showSettings, dismisses the wait dialog and tells the callback, if any.
 */
class SettingsLoadTask implements Runnable {
	final SetDDNSLayout layout;
	final SettingsCallback callback;

	SettingsLoadTask(SetDDNSLayout layout, SettingsCallback callback) {
		this.layout = layout;
		this.callback = callback;
	}

	@Override
	public final void run() {
		String url = MainActivity.getBaseUrl();
		if (url.endsWith("/")) {
			url = url + "mark_set_ddns.w.xml";
		} else {
			url = url + "/mark_set_ddns.w.xml";
		}
		HttpResponse2 response = Http.get(url);
		if (response.code != 0) {
			SetDDNSLayout.runOnUi(layout, new Runnable() {
				public void run() {
					LoadingDialog.dismiss();
					Toast.makeText(layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
					layout.getContext().sendBroadcast(new Intent("com.sydalia.fail.get.data"));
				}
			});
			return;
		}
		final String body = response.body;
		if (body.indexOf("<enable>") == -1 || body.indexOf("<ddns_state>") == -1) {
			if (AppUtils.isLoginHtml(body)) {
				layout.getContext().sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
			} else {
				layout.getContext().sendBroadcast(new Intent("com.sydalia.fail.get.data"));
			}
			return;
		}
		SetDDNSLayout.runOnUi(layout, new Runnable() {
			public void run() {
				SetDDNSLayout.showSettings(layout, body, AppUtils.extractBetweenText(body, "<enable>", "</enable>"));
			}
		});
		try {
			Thread.sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SetDDNSLayout.runOnUi(layout, new Runnable() {
			public void run() {
				LoadingDialog.dismiss();
				if (callback != null) {
					callback.onLoaded();
				}
			}
		});
	}
}
