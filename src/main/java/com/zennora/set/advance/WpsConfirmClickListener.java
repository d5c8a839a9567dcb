package com.zennora.set.advance;

import android.content.DialogInterface;

final class WpsConfirmClickListener implements DialogInterface.OnClickListener {

    final SetWPSLayout layout;

    WpsConfirmClickListener(SetWPSLayout setWPSLayout) {
        this.layout = setWPSLayout;
    }

    /**
     * Confirming hands off to submitPin. The button index is ignored.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.layout.submitPin();
    }
}
