package com.zennora.set.advance;

import android.app.ProgressDialog;

final class WpsPinAuthLostDismissRunnable implements Runnable {

    final WpsPinRunnable parent;
    private final ProgressDialog dialog;

    WpsPinAuthLostDismissRunnable(WpsPinRunnable wpsPinRunnable, ProgressDialog progressDialog) {
        this.parent = wpsPinRunnable;
        this.dialog = progressDialog;
    }

    /**
     * Runs after the auth-lost broadcast and only closes the PIN progress dialog.
     */
    public final void run() {
        this.dialog.dismiss();
    }
}
