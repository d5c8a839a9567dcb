/*
 * Runs on the UI thread to show the WPS prompt with the seconds left on the shared counter. The
 * counter is read when this runs, so a count of 95 shows Remain 95s.
 */
package com.zennora.set.advance;

import android.widget.TextView;

import com.sydalia.ui.LoginDialog;

final class CountdownTextRunnable implements Runnable {

    final WpsCountdownRunnable parent;
    private final LoginDialog counter;
    private final TextView view;

    CountdownTextRunnable(WpsCountdownRunnable parent, LoginDialog counter, TextView view) {
        this.parent = parent;
        this.counter = counter;
        this.view = view;
    }

    public final void run() {
        this.view.setText("Please Press The WPS Key Of Your Device." + ("Remain " + (this.counter.seconds + "s")));
    }
}
