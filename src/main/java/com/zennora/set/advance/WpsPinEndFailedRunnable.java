/*
 * Runs on the UI thread when a PIN end-status request fails: closes the progress dialog and shows
 * the data-fetch failure toast.
 */
package com.zennora.set.advance;

import android.app.ProgressDialog;
import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class WpsPinEndFailedRunnable implements Runnable {

    final WpsPinRunnable parent;
    private final ProgressDialog dialog;

    WpsPinEndFailedRunnable(WpsPinRunnable parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public final void run() {
        this.dialog.dismiss();
        Toast.makeText(this.parent.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
    }
}
