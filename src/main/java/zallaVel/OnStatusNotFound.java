/*
 * StatusPoller posts this when the mark_title request returns 404; it passes the request's start
 * time to the activity's onTimeReset.
 */
package zallaVel;

final class OnStatusNotFound implements Runnable {
	private final long	timestamp;
	final StatusPoller		poller;

	OnStatusNotFound(StatusPoller poller, long timestamp) {
		this.poller = poller;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		poller.activity.onTimeReset(timestamp);
	}
}
