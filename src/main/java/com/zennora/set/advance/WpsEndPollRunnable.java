/*
 * Polls the device's WPS end status in the background until the shared done flag is set. It idles
 * in 300 ms steps until the stop flag is set, then fetches the status page every 500 ms. Each end
 * value goes to WpsEndResultRunnable on the UI thread. The loop ends the session itself on a
 * request failure, a login page, or a reply with no end tag.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.BooleanHolder;
import com.sydalia.ui.MainActivity;

final class WpsEndPollRunnable implements Runnable {

    private final BooleanHolder doneFlag;
    private final BooleanHolder stopFlag;
    private final Context context;
    private final AlertDialog dialog;

    WpsEndPollRunnable(BooleanHolder doneFlag, BooleanHolder stopFlag, Context context, AlertDialog dialog) {
        this.doneFlag = doneFlag;
        this.stopFlag = stopFlag;
        this.context = context;
        this.dialog = dialog;
    }

    public final void run() {
        String url;
        // Joins the root path and page name with exactly one slash, whether or not the root
        // already ends in one.
        if (MainActivity.getRootPath().endsWith("/")) {
            url = MainActivity.getRootPath() + "wps_end.w.xml";
        } else {
            url = MainActivity.getRootPath() + "/wps_end.w.xml";
        }
        while (!this.doneFlag.enabled) {
            if (!this.stopFlag.enabled) {
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                HttpResponse2 response = Http.get(url);
                boolean endFound = false;
                if (response.code != 0) {
                    ((Activity) this.context).runOnUiThread(new WpsEndFailedRunnable(this, this.dialog, this.context));
                    this.doneFlag.enabled = true;
                    this.dialog.dismiss();
                    break;
                }
                String body = response.body;
                if (body.indexOf("<end>") != -1) {
                    endFound = true;
                    ((Activity) this.context).runOnUiThread(new WpsEndResultRunnable(this, AppUtils.extractBetweenText(body, "<end>", "</end>"), this.doneFlag, this.dialog));
                }
                // The done flag is set by the UI step when the value is not 0. If it is not yet
                // set, the loop sleeps 500 ms and checks it again before the next poll.
                if (endFound) {
                    if (this.doneFlag.enabled) {
                        break;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AppUtils.isLoginHtml(body)) {
                    Intent intent = new Intent();
                    intent.setAction("com.sydalia.webserver.auth.lost");
                    this.context.sendBroadcast(intent);
                    this.doneFlag.enabled = true;
                    this.dialog.dismiss();
                    return;
                } else {
                    this.doneFlag.enabled = true;
                    this.dialog.dismiss();
                    return;
                }
            }
        }
    }
}
