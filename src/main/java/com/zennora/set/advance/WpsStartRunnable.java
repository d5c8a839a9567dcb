package com.zennora.set.advance;

import com.http.Http;
import com.sydalia.ui.BooleanHolder;
import com.sydalia.ui.MainActivity;

/**
 * Posts start=1 to wps.xml and then sets the shared flag once the request returns.
 */
final class WpsStartRunnable implements Runnable {

    private final BooleanHolder flag;

    WpsStartRunnable(BooleanHolder booleanHolder) {
        this.flag = booleanHolder;
    }

    public final void run() {
        String str;
        if (MainActivity.getRootPath().endsWith("/")) {
            str = String.valueOf(MainActivity.getRootPath()) + "wxml/wps.xml";
        } else {
            str = String.valueOf(MainActivity.getRootPath()) + "/wxml/wps.xml";
        }
        StringBuffer stringBuffer = new StringBuffer();
        Http.appendParam(stringBuffer, "start", "1");
        Http.post(str, stringBuffer.toString());
        // Set whatever the post returned, because the response is not read.
        this.flag.enabled = true;
    }
}
