/*
 * Closes the PIN progress dialog after the PIN poll found a login page and sent the auth-lost
 * broadcast.
 */
package com.zennora.set.advance;

import android.app.ProgressDialog;

final class WpsPinAuthLostDismissRunnable implements Runnable {

    final WpsPinRunnable parent;
    private final ProgressDialog dialog;

    WpsPinAuthLostDismissRunnable(WpsPinRunnable parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public final void run() {
        this.dialog.dismiss();
    }
}
