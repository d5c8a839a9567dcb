/*
 * Closes the given dialog when posted to the UI thread; the WPS countdown posts it when it reaches
 * zero.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;

final class DismissDialogRunnable implements Runnable {

    final WpsCountdownRunnable parent;
    private final AlertDialog dialog;

    DismissDialogRunnable(WpsCountdownRunnable parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public final void run() {
        this.dialog.dismiss();
    }
}
