package com.zennora.set.advance;

/**
 * The client is added: empties the MAC and comment inputs.
 */
final class WdsInputClearRunnable implements Runnable {
	final SetWDSLayout layout;

	WdsInputClearRunnable(SetWDSLayout layout) {
		this.layout = layout;
	}

	public final void run() {
		layout.macInput.setText("");
		layout.commentInput.setText("");
	}
}
