package com.zennora.set.advance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Submits the PIN on a background thread, then polls wps_end.w.xml every 500 ms until it reports a
 * result. Every exit posts exactly one runnable to the UI thread.
 */
final class WpsPinRunnable implements Runnable {

    final SetWPSLayout layout;
    private final ProgressDialog dialog;

    WpsPinRunnable(SetWPSLayout setWPSLayout, ProgressDialog progressDialog) {
        this.layout = setWPSLayout;
        this.dialog = progressDialog;
    }

    public final void run() {
        StringBuffer stringBuffer;
        String str;
        if (MainActivity.getRootPath().endsWith("/")) {
            stringBuffer = new StringBuffer(String.valueOf(MainActivity.getRootPath()));
            stringBuffer.append("wxml/wps.xml");
            str = stringBuffer.toString();
        } else {
            stringBuffer = new StringBuffer(String.valueOf(MainActivity.getRootPath()));
            stringBuffer.append("/wxml/wps.xml");
            str = stringBuffer.toString();
        }
        StringBuffer stringBuffer2 = new StringBuffer();
        // The PIN is sent as typed. PinLengthWatcher only enables submit at 4 or 8 characters.
        Http.appendParam(stringBuffer2, "pin", this.layout.pinEdit.getText().toString());
        HttpResponse2 httpResponse2 = Http.post(str, stringBuffer2.toString());
        // Acceptance needs both transport success and the literal <start_pin>1</start_pin> in the
        // body. Anything else reports failure without starting to poll.
        if (httpResponse2.code != 0 || httpResponse2.body.indexOf("<start_pin>1</start_pin>") == -1) {
            ((Activity) this.layout.getContext()).runOnUiThread(new WpsPinFailedRunnable(this));
        } else {
            // Reuses str for the end-poll URL, since the PIN post URL is no longer needed.
            if (MainActivity.getRootPath().endsWith("/")) {
                stringBuffer = new StringBuffer(String.valueOf(MainActivity.getRootPath()));
                stringBuffer.append("wps_end.w.xml");
                str = stringBuffer.toString();
            } else {
                stringBuffer = new StringBuffer(String.valueOf(MainActivity.getRootPath()));
                stringBuffer.append("/wps_end.w.xml");
                str = stringBuffer.toString();
            }
            // There is no iteration limit. The loop stops only on a transport error, a non-zero
            // <end> value, or a body without <end>.
            while (true) {
                HttpResponse2 httpResponse22;
                String str3;
                httpResponse22 = Http.get(str);
                if (httpResponse22.code != 0) {
                    ((Activity) this.layout.getContext()).runOnUiThread(new WpsPinEndFailedRunnable(this, this.dialog));
                    return;
                }
                str3 = httpResponse22.body;
                boolean z;
                if (str3.indexOf("<end>") != -1) {
                    // Any value other than "0" closes the progress dialog and stops polling.
                    if (AppUtils.extractBetweenText(str3, "<end>", "</end>").equals("0")) {
                        z = true;//Keep Polling
                    } else {
                        ((Activity) this.layout.getContext()).runOnUiThread(new WpsPinTimeoutDismissRunnable(this, this.dialog));
                        return;
                    }
                } else {
                    z = false;
                }
                // A body without <end> is either a login page, which broadcasts auth loss first,
                // or treated as finished. Both paths close the dialog.
                if (!z) {
                    if (AppUtils.isLoginHtml(str3)) {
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
