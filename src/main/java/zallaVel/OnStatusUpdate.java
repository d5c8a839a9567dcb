/*
 * Carries parsed status values to the handler's thread, where run reports the request time, sets
 * the badge to the user count, and then passes traffic and activeTime to setDeviceInfo.
 */
package zallaVel;

final class OnStatusUpdate implements Runnable {
	private final String	activeTime;
	private final long		timestamp;
	private final String	traffic;
	private final String	userCount;
	final StatusPoller		poller;

	/**
	 * The arguments are stored under other names: uploadText becomes traffic and dataUsed becomes
	 * activeTime.
	 */
	OnStatusUpdate(StatusPoller poller, long timestamp, String connectedUsersCount, String uploadText, String dataUsed) {
		this.poller = poller;
		this.timestamp = timestamp;
		userCount = connectedUsersCount;
		traffic = uploadText;
		activeTime = dataUsed;
	}

	@Override
	public final void run() {
		poller.activity.onTimeUpdate(timestamp);
		poller.activity.setBadgeText(userCount);
		poller.activity.setDeviceInfo(traffic, activeTime);
	}
}
