/*
 * Runs WPS by PIN in the background. It posts the PIN field's text to the WPS page and, only if
 * the reply confirms the start, polls the end-status page every 500 ms. Each outcome goes to a
 * small UI-thread runnable: a failed post, a failed poll, a nonzero end value, a login page, or a
 * reply with no end tag. The progress dialog is closed in every case except a failed PIN post,
 * which only shows a toast.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class WpsPinRunnable implements Runnable {

    final SetWPSLayout layout;
    private final ProgressDialog dialog;

    WpsPinRunnable(SetWPSLayout layout, ProgressDialog dialog) {
        this.layout = layout;
        this.dialog = dialog;
    }

    public final void run() {
        String url;
        if (MainActivity.getRootPath().endsWith("/")) {
            url = MainActivity.getRootPath() + "wxml/wps.xml";
        } else {
            url = MainActivity.getRootPath() + "/wxml/wps.xml";
        }
        StringBuffer params = new StringBuffer();
        // The PIN is read from the view on this background thread, so the text present when the
        // task runs is what gets sent.
        Http.appendParam(params, "pin", this.layout.pinEdit.getText().toString());
        HttpResponse2 response = Http.post(url, params.toString());
        // Success needs both a code of 0 and the exact start_pin tag set to 1 in the body;
        // anything else counts as failure.
        if (response.code != 0 || response.body.indexOf("<start_pin>1</start_pin>") == -1) {
            ((Activity) this.layout.getContext()).runOnUiThread(new WpsPinFailedRunnable(this));
        } else {
            // Reuses url for the end-poll URL, since the PIN post URL is no longer needed.
            if (MainActivity.getRootPath().endsWith("/")) {
                url = MainActivity.getRootPath() + "wps_end.w.xml";
            } else {
                url = MainActivity.getRootPath() + "/wps_end.w.xml";
            }
            while (true) {
                HttpResponse2 pollResponse;
                String body;
                pollResponse = Http.get(url);
                if (pollResponse.code != 0) {
                    ((Activity) this.layout.getContext()).runOnUiThread(new WpsPinEndFailedRunnable(this, this.dialog));
                    return;
                }
                body = pollResponse.body;
                boolean keepPolling;
                if (body.indexOf("<end>") != -1) {
                    // An end value of 0 means WPS is still running. A reply with end 0 sleeps 500
                    // ms and polls again, while end 1 closes the dialog.
                    if (AppUtils.extractBetweenText(body, "<end>", "</end>").equals("0")) {
                        keepPolling = true;//Keep Polling
                    } else {
                        ((Activity) this.layout.getContext()).runOnUiThread(new WpsPinTimeoutDismissRunnable(this, this.dialog));
                        return;
                    }
                } else {
                    keepPolling = false;
                }
                if (!keepPolling) {
                    if (AppUtils.isLoginHtml(body)) {
                        Intent intent = new Intent();
                        intent.setAction("com.sydalia.webserver.auth.lost");
                        this.layout.getContext().sendBroadcast(intent);
                        ((Activity) this.layout.getContext()).runOnUiThread(new WpsPinAuthLostDismissRunnable(this, this.dialog));
                        return;
                    }
                    ((Activity) this.layout.getContext()).runOnUiThread(new WpsPinDoneDismissRunnable(this, this.dialog));
                    return;
                }
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
