/*
 * StatusPoller posts this when the status request returns a login page; it passes the request's
 * start time to onSecondaryStateChanged.
 */
package zallaVel;

final class OnFirstRetry implements Runnable {
	private final long	timestamp;
	final StatusPoller		poller;

	OnFirstRetry(StatusPoller poller, long timestamp) {
		this.poller = poller;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		poller.activity.onSecondaryStateChanged(timestamp);
	}
}
