/*
 * Holds a pending dial action and its start time in uptime milliseconds, starting idle when
 * created.
 */
package com.zennora.set;

import android.os.SystemClock;

public final class DialState {
	public long startTime;
	public DialStatus state;
	final SetMobileLayout layout;
	
	protected DialState(SetMobileLayout l) {
		layout = l;
		startTime = SystemClock.uptimeMillis();
		state = DialStatus.none;
	}
}
