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

/**
 * Polls wps_end.w.xml until doneFlag is set. It idles in 300 ms steps until stopFlag is set, then
 * queries about every 500 ms.
 */
final class WpsEndPollRunnable implements Runnable {

    private final BooleanHolder doneFlag;
    private final BooleanHolder stopFlag;
    private final Context context;
    private final AlertDialog dialog;

    WpsEndPollRunnable(BooleanHolder booleanHolder, BooleanHolder booleanHolder2, Context context, AlertDialog alertDialog) {
        this.doneFlag = booleanHolder;
        this.stopFlag = booleanHolder2;
        this.context = context;
        this.dialog = alertDialog;
    }

    public final void run() {
        String str;
        if (MainActivity.getRootPath().endsWith("/")) {
            str = String.valueOf(MainActivity.getRootPath()) + "wps_end.w.xml";
        } else {
            str = String.valueOf(MainActivity.getRootPath()) + "/wps_end.w.xml";
        }
        while (!this.doneFlag.enabled) {
            if (!this.stopFlag.enabled) {
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                HttpResponse2 httpResponse22 = Http.get(str);
                boolean z = false;
                // A transport failure ends polling and sets doneFlag, so any other loop watching
                // that flag stops too.
                if (httpResponse22.code != 0) {
                    ((Activity) this.context).runOnUiThread(new WpsEndFailedRunnable(this, this.dialog, this.context));
                    this.doneFlag.enabled = true;
                    this.dialog.dismiss();
                    break;
                }
                String str2 = httpResponse22.body;
                // An <end> tag means the server answered. The UI thread judges the value and sets
                // doneFlag for anything other than "0".
                if (str2.indexOf("<end>") != -1) {
                    z = true;
                    ((Activity) this.context).runOnUiThread(new WpsEndResultRunnable(this, AppUtils.extractBetweenText(str2, "<end>", "</end>"), this.doneFlag, this.dialog));
                }
                if (z) {
                    // This is read right after posting, so the UI thread may not have set it yet.
                    // The next iteration catches it after the sleep.
                    if (this.doneFlag.enabled) {
                        break;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (AppUtils.isLoginHtml(str2)) {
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
