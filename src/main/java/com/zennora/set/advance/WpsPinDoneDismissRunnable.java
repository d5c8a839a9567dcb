package com.zennora.set.advance;

import android.app.ProgressDialog;

final class WpsPinDoneDismissRunnable implements Runnable {

    final WpsPinRunnable parent;
    private final ProgressDialog dialog;

    WpsPinDoneDismissRunnable(WpsPinRunnable wpsPinRunnable, ProgressDialog progressDialog) {
        this.parent = wpsPinRunnable;
        this.dialog = progressDialog;
    }

    /**
     * Runs when a poll body has neither <end> nor a login page.
     */
    public final void run() {
        this.dialog.dismiss();
    }
}
