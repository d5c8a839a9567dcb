/*
 * Closes the PIN progress dialog when a poll reply has no end tag and is not a login page.
 */
package com.zennora.set.advance;

import android.app.ProgressDialog;

final class WpsPinDoneDismissRunnable implements Runnable {

    final WpsPinRunnable parent;
    private final ProgressDialog dialog;

    WpsPinDoneDismissRunnable(WpsPinRunnable parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public final void run() {
        this.dialog.dismiss();
    }
}
