/*
 * StatusPoller posts this when the mark_title request returns a login page; it passes the
 * request's start time to onSecondaryStateChanged.
 */
package zallaVel;

final class OnStatusRetry implements Runnable {
	private final long	timestamp;
	final StatusPoller		poller;

	OnStatusRetry(StatusPoller poller, long timestamp) {
		this.poller = poller;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		poller.activity.onSecondaryStateChanged(timestamp);
	}
}
