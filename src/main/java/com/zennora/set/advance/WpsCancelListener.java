/*
 * When the WPS dialog is cancelled, this only shows a short toast saying WPS keeps running until
 * timeout; nothing is stopped.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;
import android.widget.Toast;

final class WpsCancelListener implements DialogInterface.OnCancelListener {

    final SetWPSLayout layout;

    WpsCancelListener(SetWPSLayout layout) {
        this.layout = layout;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        Toast.makeText(this.layout.getContext(), "Dialog is hidden.WPS would continue until timeout", Toast.LENGTH_SHORT).show();
    }
}
