/*
 * Handles a failed WPS state request on the UI thread: closes the loading dialog, shows a failure
 * toast, and broadcasts a data-fetch failure event through the layout's context.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class WpsFetchFailedRunnable implements Runnable {

    final WpsStateFetcher parent;

    WpsFetchFailedRunnable(WpsStateFetcher parent) {
        this.parent = parent;
    }

    public final void run() {
        LoadingDialog.dismiss();
        Toast.makeText(this.parent.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setAction("com.sydalia.fail.get.data");
        this.parent.layout.getContext().sendBroadcast(intent);
    }
}
