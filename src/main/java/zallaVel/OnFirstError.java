/*
 * StatusPoller posts this when a 200 status reply has neither the expected tags nor a login page;
 * it passes the request's start time to onTimeReset.
 */
package zallaVel;

final class OnFirstError implements Runnable {
	private final long	timestamp;
	final StatusPoller		poller;

	OnFirstError(StatusPoller poller, long timestamp) {
		this.poller = poller;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		poller.activity.onTimeReset(timestamp);
	}
}
