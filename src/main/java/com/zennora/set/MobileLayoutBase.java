package com.zennora.set;

/**
 * A connection page hosted by SetMobileAct; release() stops its poll.
 */
interface MobileLayoutBase {
	void stopPolling();

	default void release() {
		stopPolling();
	}
}
