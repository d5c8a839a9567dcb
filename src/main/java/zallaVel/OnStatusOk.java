/*
 * StatusPoller posts this after a mark_title reply parses; it reports the request's start time
 * through onTimeUpdate.
 */
package zallaVel;

final class OnStatusOk implements Runnable {
	private final long	timestamp;
	final StatusPoller		poller;

	OnStatusOk(StatusPoller poller, long timestamp) {
		this.poller = poller;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		 poller.activity.onTimeUpdate(timestamp);
	}
}
