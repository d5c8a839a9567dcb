/*
 * StatusPoller posts this when the mark_title request throws; it passes the request's start time
 * to the activity's onTimeReset.
 */
package zallaVel;

final class OnStatusException implements Runnable {
	private final long	timestamp;
	final StatusPoller		poller;

	OnStatusException(StatusPoller poller, long timestamp) {
		this.poller = poller;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		poller.activity.onTimeReset(timestamp);
	}
}
