package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Switches WPS on or off as the radio buttons say (the device restarts its Wi-Fi) and reports the
 * outcome through WpsResultRunnable.
 */
final class RestartTask implements Runnable {
    final SetWPSLayout layout;

    RestartTask(SetWPSLayout layout) {
        this.layout = layout;
    }

    public final void run() {
        String url;
        if (MainActivity.getRootPath().endsWith("/")) {
            url = MainActivity.getRootPath() + "wxml/set_wps.xml";
        } else {
            url = MainActivity.getRootPath() + "/wxml/set_wps.xml";
        }
        StringBuffer params = new StringBuffer();
        Http.appendParam(params, "enable", this.layout.wpsEnableButton.isChecked() ? "1" : "0");
        HttpResponse2 response = Http.post(url, params.toString());
        boolean success = response.code == 0 && response.body.indexOf("<enable>1</enable>") != -1;
        if (response.code == 0 && AppUtils.isLoginHtml(response.body)) {
            Intent intent = new Intent();
            intent.setAction("com.sydalia.webserver.auth.lost");
            this.layout.getContext().sendBroadcast(intent);
        }
        ((Activity) this.layout.getContext()).runOnUiThread(new WpsResultRunnable(this, success, response));
    }
}
