package com.zennora.set.advance;

import android.app.ProgressDialog;

final class WpsPinTimeoutDismissRunnable implements Runnable {

    final WpsPinRunnable parent;
    private final ProgressDialog dialog;

    WpsPinTimeoutDismissRunnable(WpsPinRunnable wpsPinRunnable, ProgressDialog progressDialog) {
        this.parent = wpsPinRunnable;
        this.dialog = progressDialog;
    }

    /**
     * Runs when <end> holds a non-zero value and closes the PIN progress dialog.
     */
    public final void run() {
        this.dialog.dismiss();
    }
}
