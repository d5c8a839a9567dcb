package com.zennora.set.advance;

import com.sydalia.ui.AppUtils;

/**
 * Shows the DDNS settings read from the device's reply.
 */
final class DdnsShowRunnable implements Runnable {
	final SetDDNSLayout layout;
	private final String body;

	DdnsShowRunnable(SetDDNSLayout layout, String body) {
		this.layout = layout;
		this.body = body;
	}

	public final void run() {
		SetDDNSLayout.showSettings(layout, body, AppUtils.extractBetweenText(body, "<enable>", "</enable>"));
	}
}
