/*
 * Dialog button handler that does nothing, so pressing the button only closes the dialog.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class WpsNoopClickListener implements DialogInterface.OnClickListener {
    final SetWPSLayout layout;
    
    WpsNoopClickListener(SetWPSLayout layout) {
        this.layout = layout;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
