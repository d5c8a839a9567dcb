/*
 * Posts a start parameter of 1 to the WPS page in the background, then sets the shared flag
 * whether or not the request succeeded. Waiting code can then tell that the start call has
 * returned.
 */
package com.zennora.set.advance;

import com.http.Http;
import com.sydalia.ui.BooleanHolder;
import com.sydalia.ui.MainActivity;

final class WpsStartRunnable implements Runnable {

    private final BooleanHolder flag;

    WpsStartRunnable(BooleanHolder flag) {
        this.flag = flag;
    }

    public final void run() {
        String url;
        if (MainActivity.getRootPath().endsWith("/")) {
            url = MainActivity.getRootPath() + "wxml/wps.xml";
        } else {
            url = MainActivity.getRootPath() + "/wxml/wps.xml";
        }
        StringBuffer params = new StringBuffer();
        Http.appendParam(params, "start", "1");
        Http.post(url, params.toString());
        this.flag.enabled = true;
    }
}
