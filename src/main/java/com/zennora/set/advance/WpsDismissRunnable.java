/*
 * Closes the shared loading dialog once the WPS state has been fetched and shown.
 */
package com.zennora.set.advance;

import com.sydalia.ui.LoadingDialog;

final class WpsDismissRunnable implements Runnable {

    final WpsStateFetcher parent;

    WpsDismissRunnable(WpsStateFetcher parent) {
        this.parent = parent;
    }

    public final void run() {
        LoadingDialog.dismiss();
    }
}
