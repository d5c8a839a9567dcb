/*
 * Handles a failed WPS end poll on the UI thread: closes the progress dialog and shows the
 * data-fetch failure toast in the given context.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class WpsEndFailedRunnable implements Runnable {

    final WpsEndPollRunnable parent;
    private final AlertDialog dialog;
    private final Context context;

    WpsEndFailedRunnable(WpsEndPollRunnable parent, AlertDialog dialog, Context context) {
        this.parent = parent;
        this.dialog = dialog;
        this.context = context;
    }

    public final void run() {
        this.dialog.dismiss();
        Toast.makeText(this.context, R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
    }
}
