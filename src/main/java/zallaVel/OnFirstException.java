/*
 * StatusPoller posts this when the status request throws; it passes the request's start time to
 * the activity's onTimeReset.
 */
package zallaVel;

final class OnFirstException implements Runnable {
	private final long	timestamp;
	final StatusPoller		poller;

	OnFirstException(StatusPoller poller, long timestamp) {
		this.poller = poller;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		poller.activity.onTimeReset(timestamp);
	}
}
