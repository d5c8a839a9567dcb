/*
 * Passes a fetched WPS state string to the layout's showWpsState on the UI thread.
 */
package com.zennora.set.advance;

final class WpsStateUpdater implements Runnable {

    final WpsStateFetcher parent;
    private final String state;

    WpsStateUpdater(WpsStateFetcher parent, String state) {
        this.parent = parent;
        this.state = state;
    }

    public final void run() {
        SetWPSLayout.showWpsState(this.parent.layout, this.state);
    }
}
