/*
 * Closes the PIN progress dialog once the polled end value is anything other than 0.
 */
package com.zennora.set.advance;

import android.app.ProgressDialog;

final class WpsPinTimeoutDismissRunnable implements Runnable {

    final WpsPinRunnable parent;
    private final ProgressDialog dialog;

    WpsPinTimeoutDismissRunnable(WpsPinRunnable parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public final void run() {
        this.dialog.dismiss();
    }
}
