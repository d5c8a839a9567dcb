package com.zennora.set.advance;

import android.app.AlertDialog;

final class DismissDialogRunnable implements Runnable {

    final WpsCountdownRunnable parent;
    private final AlertDialog dialog;

    DismissDialogRunnable(WpsCountdownRunnable wpsCountdownRunnable, AlertDialog alertDialog) {
        this.parent = wpsCountdownRunnable;
        this.dialog = alertDialog;
    }

    /**
     * Closes the WPS dialog on the UI thread once the countdown reaches zero.
     */
    public final void run() {
        this.dialog.dismiss();
    }
}
