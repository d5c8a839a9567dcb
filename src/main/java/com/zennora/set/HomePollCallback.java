/*
 * UI-thread runnable posted after each successful home poll; its run body is empty.
 */
package com.zennora.set;

final class HomePollCallback implements Runnable {
	final HomePagePoller poller;
	
	HomePollCallback(HomePagePoller thePoller) {
		poller = thePoller;
	}
	
	@Override
	public final void run() {
	}
}
