/*
 * Loads the current WPS state in the background. When the reply holds both state and wps tags, the
 * state text goes to WpsStateUpdater on the UI thread, and the loading dialog closes after a 500
 * ms pause. Otherwise it broadcasts auth-lost for a login page, or a data-fetch failure for
 * anything else. A failed request goes to WpsFetchFailedRunnable.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class WpsStateFetcher implements Runnable {

    final SetWPSLayout layout;

    WpsStateFetcher(SetWPSLayout layout) {
        this.layout = layout;
    }

    public final void run() {
        String url;
        boolean stateFound = false;
        if (MainActivity.getRootPath().endsWith("/")) {
            url = MainActivity.getRootPath() + "mark_wps.w.xml";
        } else {
            url = MainActivity.getRootPath() + "/mark_wps.w.xml";
        }
        HttpResponse2 response = Http.get(url);
        if (response.code == 0) {
            String body = response.body;
            // Both tags must appear, but only the text inside state is used.
            if (body.indexOf("<state>") != -1 && body.indexOf("<wps>") != -1) {
                ((Activity) this.layout.getContext()).runOnUiThread(new WpsStateUpdater(this, AppUtils.extractBetweenText(body, "<state>", "</state>")));
                stateFound = true;
            }
            if (!stateFound) {
                // On both of these broadcast paths, the loading dialog is not closed here.
                if (AppUtils.isLoginHtml(body)) {
                    Intent intent = new Intent();
                    intent.setAction("com.sydalia.webserver.auth.lost");
                    this.layout.getContext().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.sydalia.fail.get.data");
                    this.layout.getContext().sendBroadcast(intent);
                }
            } else {
                try {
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
