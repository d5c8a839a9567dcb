/*
 * Applies one polled WPS end value on the UI thread. A value of 0 means WPS is still running and
 * changes nothing; any other value sets the done flag and closes the dialog.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;

import com.sydalia.ui.BooleanHolder;

final class WpsEndResultRunnable implements Runnable {

    final WpsEndPollRunnable parent;
    private final String result;
    private final BooleanHolder doneFlag;
    private final AlertDialog dialog;

    WpsEndResultRunnable(WpsEndPollRunnable parent, String result, BooleanHolder doneFlag, AlertDialog dialog) {
        this.parent = parent;
        this.result = result;
        this.doneFlag = doneFlag;
        this.dialog = dialog;
    }

    public final void run() {
        if (!this.result.equals("0")) {
            this.doneFlag.enabled = true;
            this.dialog.dismiss();
        }
    }
}
