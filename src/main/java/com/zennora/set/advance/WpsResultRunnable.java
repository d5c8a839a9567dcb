/*
 * Reports the outcome of a WPS settings request on the UI thread. It shows a success toast with a
 * refreshed state display, a timeout toast for code 2, or a failure toast. The loading dialog is
 * closed in all three cases.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.http.HttpResponse2;
import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class WpsResultRunnable implements Runnable {

    final RestartTask owner;
    private final boolean success;
    private final HttpResponse2 result;

    WpsResultRunnable(RestartTask task, boolean success, HttpResponse2 result) {
        this.owner = task;
        this.success = success;
        this.result = result;
    }

    public final void run() {
        if (this.success) {
            Toast.makeText(this.owner.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            // The state shown follows the checked toggle: 0 for disable, 1 for enable. If neither
            // is checked, the display is left as it is.
            if (this.owner.layout.wpsDisableButton.isChecked()) {
                SetWPSLayout.showWpsState(this.owner.layout, "0");
            } else if (this.owner.layout.wpsEnableButton.isChecked()) {
                SetWPSLayout.showWpsState(this.owner.layout, "1");
            }
        } else if (this.result.code == 2) {
            Toast.makeText(this.owner.layout.getContext(), R.string.set_timeout_wait_response, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
        LoadingDialog.dismiss();
    }
}
