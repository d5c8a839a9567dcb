/*
 * Dialog button handler that hands control to the layout's submitPin when the user confirms.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class WpsConfirmClickListener implements DialogInterface.OnClickListener {

    final SetWPSLayout layout;

    WpsConfirmClickListener(SetWPSLayout layout) {
        this.layout = layout;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.layout.submitPin();
    }
}
