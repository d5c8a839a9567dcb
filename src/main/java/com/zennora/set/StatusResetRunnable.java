package com.zennora.set;

/**
 * Puts the connection page back to the values shown before any status arrived.
 */
final class StatusResetRunnable implements Runnable {
    final SetMobileLayout layout;

    StatusResetRunnable(SetMobileLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        SetMobileLayout.resetStatusDisplay(layout);
    }
}
