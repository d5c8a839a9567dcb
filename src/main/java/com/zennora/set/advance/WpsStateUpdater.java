package com.zennora.set.advance;

/**
 * Applies the fetched <state> text to the layout on the UI thread.
 */
final class WpsStateUpdater implements Runnable {

    final WpsStateFetcher parent;
    private final String state;

    WpsStateUpdater(WpsStateFetcher wpsStateFetcher, String str) {
        this.parent = wpsStateFetcher;
        this.state = str;
    }

    public final void run() {
        SetWPSLayout.showWpsState(this.parent.layout, this.state);
    }
}
