package com.zennora.set.advance;

import android.content.Intent;
import android.view.View;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.MainActivity;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * DDNS "Apply": posts the settings to set_ddns.xml on a worker thread. On success the page is
 * refreshed from the device; on failure "Setting Apply Fail!" is shown.
 */
final class ApplyClickListener implements View.OnClickListener, Runnable {
	final SetDDNSLayout layout;

	ApplyClickListener(SetDDNSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View view) {
		LoadingDialog.show(layout.getContext(), layout.getContext().getString(R.string.please_wait));
		new Thread(this).start();
	}

	@Override
	public final void run() {
		String url = MainActivity.getBaseUrl();
		if (url.endsWith("/")) {
			url = url + "wxml/set_ddns.xml";
		} else {
			url = url + "/wxml/set_ddns.xml";
		}
		StringBuffer params = new StringBuffer();
		Http.addParam(params, "enable", layout.enableCheckBox.isChecked() ? "1" : "0");
		Http.addEncodedParam(params, "server", layout.serverAdapter.getSelectedText());
		Http.addEncodedParam(params, "domain", layout.domainInput.getText().toString());
		Http.addEncodedParam(params, "ddns_user", layout.usernameInput.getText().toString());
		Http.addEncodedParam(params, "ddns_pwd", layout.passwordInput.getText().toString());
		HttpResponse2 response = Http.post(url, params.toString());
		final boolean authLost = response.code == 0 && AppUtils.isLoginHtml(response.body);
		final boolean ok = response.code == 0 && response.body.indexOf("<enable>1</enable>") != -1;
		SetDDNSLayout.runOnUi(layout, new DdnsApplyResultRunnable(layout, ok, authLost));
		if (authLost) {
			layout.getContext().sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
		}
	}
}
