package com.zennora.set.advance;

/**
 * Shows the WDS state and client list read from the device's reply.
 */
final class WdsShowRunnable implements Runnable {
	final SetWDSLayout layout;
	private final String body;

	WdsShowRunnable(SetWDSLayout layout, String body) {
		this.layout = layout;
		this.body = body;
	}

	public final void run() {
		SetWDSLayout.showWdsInfo(layout, body);
	}
}
