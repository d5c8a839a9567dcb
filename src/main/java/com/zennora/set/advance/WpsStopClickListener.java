/*
 * Stop button handler: closes the WPS dialog, sets the shared stop flag, then sends the stop
 * request on a new background thread.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.view.View;

import com.sydalia.ui.BooleanHolder;

final class WpsStopClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    private final BooleanHolder stopFlag;

    WpsStopClickListener(AlertDialog dialog, BooleanHolder stopFlag) {
        this.dialog = dialog;
        this.stopFlag = stopFlag;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        this.stopFlag.enabled = true;
        new Thread(new WpsStopRunnable(this)).start();
    }
}
