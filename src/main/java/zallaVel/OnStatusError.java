/*
 * StatusPoller posts this when a 200 mark_title reply is neither parsable nor a login page; it
 * passes the request's start time to onTimeReset.
 */
package zallaVel;

final class OnStatusError implements Runnable {
	private final long	timestamp;
	final StatusPoller		poller;

	OnStatusError(StatusPoller poller, long timestamp) {
		this.poller = poller;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		poller.activity.onTimeReset(timestamp);
	}
}
