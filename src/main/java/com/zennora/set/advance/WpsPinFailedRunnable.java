/*
 * Shows an operation-failed toast when the PIN post fails or its reply does not confirm the PIN
 * start.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class WpsPinFailedRunnable implements Runnable {

    final WpsPinRunnable parent;

    WpsPinFailedRunnable(WpsPinRunnable parent) {
        this.parent = parent;
    }

    public final void run() {
        Toast.makeText(this.parent.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
}
