package com.zennora.set.advance;

import com.http.Http;
import com.sydalia.ui.MainActivity;

final class WpsStopRunnable implements Runnable {

    final WpsStopClickListener parent;

    WpsStopRunnable(WpsStopClickListener wpsStopClickListener) {
        this.parent = wpsStopClickListener;
    }

    /**
     * Posts stop=1 to the same wps.xml endpoint used to start. The response is ignored, so a
     * failed stop goes unreported.
     */
    public final void run() {
        String str;
        if (MainActivity.getRootPath().endsWith("/")) {
            str = String.valueOf(MainActivity.getRootPath()) + "wxml/wps.xml";
        } else {
            str = String.valueOf(MainActivity.getRootPath()) + "/wxml/wps.xml";
        }
        StringBuffer stringBuffer = new StringBuffer();
        Http.appendParam(stringBuffer, "stop", "1");
        Http.post(str, stringBuffer.toString());
    }
}
