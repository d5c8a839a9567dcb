/*
 * StatusPoller posts this only when the <login> value from mark_title differs from the cached one;
 * it passes that value and the request's start time to onWifiStateChanged.
 */
package zallaVel;

final class OnLoginUpdate implements Runnable {
	private final String	loginState;
	private final long		timestamp;
	final StatusPoller		poller;

	OnLoginUpdate(StatusPoller poller, String loginState, long timestamp) {
		this.poller = poller;
		this.loginState = loginState;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		poller.activity.onWifiStateChanged(loginState, timestamp);
	}
}
