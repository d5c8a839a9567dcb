package com.zennora.set.advance;

import android.app.AlertDialog;

import com.sydalia.ui.BooleanHolder;

final class WpsEndResultRunnable implements Runnable {

    final WpsEndPollRunnable parent;
    private final String result;
    private final BooleanHolder doneFlag;
    private final AlertDialog dialog;

    WpsEndResultRunnable(WpsEndPollRunnable wpsEndPollRunnable, String str, BooleanHolder booleanHolder, AlertDialog alertDialog) {
        this.parent = wpsEndPollRunnable;
        this.result = str;
        this.doneFlag = booleanHolder;
        this.dialog = alertDialog;
    }

    public final void run() {
        // "0" means WPS is still in progress and leaves everything open. Any other value sets
        // doneFlag and closes the dialog.
        if (!this.result.equals("0")) {
            this.doneFlag.enabled = true;
            this.dialog.dismiss();
        }
    }
}
