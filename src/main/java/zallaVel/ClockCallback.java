/*
 * Receives BatteryPollThread results and supplies the handler they are posted on, plus a context.
 */
package zallaVel;

import android.content.Context;
import android.os.Handler;

public interface ClockCallback {
	void onTimeUpdate(long checkTime);
	void onTimeReset(long checkTime);
	
	Handler getHandler();
	Context getContext();
}
