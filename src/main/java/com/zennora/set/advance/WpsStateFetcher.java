package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Fetches the current WPS state on a background thread. Every UI change goes through
 * runOnUiThread, so getContext() must be an Activity for the casts to hold.
 */
final class WpsStateFetcher implements Runnable {

    final SetWPSLayout layout;

    WpsStateFetcher(SetWPSLayout setWPSLayout) {
        this.layout = setWPSLayout;
    }

    public final void run() {
        String str;
        boolean z = false;
        // Avoids a double slash whether or not the root path ends with one.
        if (MainActivity.getRootPath().endsWith("/")) {
            str = String.valueOf(MainActivity.getRootPath()) + "mark_wps.w.xml";
        } else {
            str = String.valueOf(MainActivity.getRootPath()) + "/mark_wps.w.xml";
        }
        HttpResponse2 httpResponse22 = Http.get(str);
        if (httpResponse22.code == 0) {
            String str2 = httpResponse22.body;
            // Both tags must be present. <wps> is only checked for; the value comes from <state>.
            if (str2.indexOf("<state>") != -1 && str2.indexOf("<wps>") != -1) {
                ((Activity) this.layout.getContext()).runOnUiThread(new WpsStateUpdater(this, AppUtils.extractBetweenText(str2, "<state>", "</state>")));
                z = true;
            }
            if (!z) {
                // A body without the tags is either a login page, meaning the session was lost, or
                // a generic data failure.
                if (AppUtils.isLoginHtml(str2)) {
                    Intent intent = new Intent();
                    intent.setAction("com.sydalia.webserver.auth.lost");
                    this.layout.getContext().sendBroadcast(intent);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setAction("com.sydalia.fail.get.data");
                    this.layout.getContext().sendBroadcast(intent2);
                }
            } else {
                try {
                    // Keeps the loading dialog up for half a second after the state is posted.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((Activity) this.layout.getContext()).runOnUiThread(new WpsDismissRunnable(this));
            }
        } else {
            ((Activity) this.layout.getContext()).runOnUiThread(new WpsFetchFailedRunnable(this));
        }
    }
}
