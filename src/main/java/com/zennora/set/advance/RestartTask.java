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

    RestartTask(SetWPSLayout setWPSLayout) {
        this.layout = setWPSLayout;
    }

    public final void run() {
        String str;
        if (MainActivity.getRootPath().endsWith("/")) {
            str = String.valueOf(MainActivity.getRootPath()) + "wxml/set_wps.xml";
        } else {
            str = String.valueOf(MainActivity.getRootPath()) + "/wxml/set_wps.xml";
        }
        StringBuffer stringBuffer = new StringBuffer();
        Http.appendParam(stringBuffer, "enable", this.layout.wpsEnableButton.isChecked() ? "1" : "0");
        HttpResponse2 httpResponse2 = Http.post(str, stringBuffer.toString());
        boolean z = httpResponse2.code == 0 && httpResponse2.body.indexOf("<enable>1</enable>") != -1;
        if (httpResponse2.code == 0 && AppUtils.isLoginHtml(httpResponse2.body)) {
            Intent intent = new Intent();
            intent.setAction("com.sydalia.webserver.auth.lost");
            this.layout.getContext().sendBroadcast(intent);
        }
        ((Activity) this.layout.getContext()).runOnUiThread(new WpsResultRunnable(this, z, httpResponse2));
    }
}
