/*
 * Starts a background thread running HomePagePoller as soon as the view is built, and stopPolling
 * interrupts that thread.
 */
package com.zennora.set;

import android.content.Context;
import android.widget.LinearLayout;

public class SetMobileLayout_LTE extends LinearLayout implements MobileLayoutBase {
    public Thread worker = new Thread(new HomePagePoller(this));

    public SetMobileLayout_LTE(Context context) {
        super(context);
        worker.start();
    }

    @Override
    public final void stopPolling() {
        worker.interrupt();
    }
}
