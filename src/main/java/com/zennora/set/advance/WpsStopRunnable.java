/*
 * Posts a stop parameter of 1 to the WPS page from a background thread, joining the page path with
 * exactly one slash; the reply is ignored.
 */
package com.zennora.set.advance;

import com.http.Http;
import com.sydalia.ui.MainActivity;

final class WpsStopRunnable implements Runnable {

    final WpsStopClickListener parent;

    WpsStopRunnable(WpsStopClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        String url;
        if (MainActivity.getRootPath().endsWith("/")) {
            url = MainActivity.getRootPath() + "wxml/wps.xml";
        } else {
            url = MainActivity.getRootPath() + "/wxml/wps.xml";
        }
        StringBuffer params = new StringBuffer();
        Http.appendParam(params, "stop", "1");
        Http.post(url, params.toString());
    }
}
