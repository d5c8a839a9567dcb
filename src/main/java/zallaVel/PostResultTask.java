/*
 * Delivers a poll result on the handler: onTimeUpdate when the thread marked itself online,
 * otherwise onTimeReset, both with the start time.
 */
package zallaVel;

final class PostResultTask implements Runnable
{
	final BatteryPollThread owner;
	private final long time;
	
	PostResultTask(final BatteryPollThread _owner, final long _time){
		this.owner = _owner;
		this.time = _time;
	}

	@Override
	public final void run() {
		if (this.owner.online) {
			this.owner.callback.onTimeUpdate(this.time);
		} else {
			this.owner.callback.onTimeReset(this.time);
		}
	}

}
