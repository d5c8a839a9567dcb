/*
 * Runs a background countdown for the WPS dialog. Starting from 120 seconds, it posts the
 * remaining time to the UI once a second and dismisses the dialog when the count runs out, unless
 * the shared done flag is set first.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.sydalia.ui.BooleanHolder;
import com.sydalia.ui.LoginDialog;

final class WpsCountdownRunnable implements Runnable {

    private final BooleanHolder doneFlag;
    private final Context context;
    private final TextView countdownView;
    private final AlertDialog dialog;

    WpsCountdownRunnable(BooleanHolder doneFlag, Context context, TextView countdownView, AlertDialog dialog) {
        this.doneFlag = doneFlag;
        this.context = context;
        this.countdownView = countdownView;
        this.dialog = dialog;
    }

    public final void run() {
        LoginDialog counter = new LoginDialog();
        counter.seconds = 120;
        // The flag is checked once per second, so a stop can lag by up to one tick.
        while (!this.doneFlag.enabled) {
            ((Activity) this.context).runOnUiThread(new CountdownTextRunnable(this, counter, this.countdownView));
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The counter shows 120 down to 0 over 121 one-second sleeps, and the dialog is
            // dismissed only after the 0 tick.
            if (counter.seconds != 0) {
                counter.seconds--;
            } else {
                ((Activity) this.context).runOnUiThread(new DismissDialogRunnable(this, this.dialog));
                return;
            }
        }
    }
}
