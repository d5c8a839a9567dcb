/*
 * Polls the device once on a background thread for battery readings and reports whether it is
 * reachable. run records the start time and then decides the online flag: true in offline mode,
 * false when off the target Wi-Fi, otherwise the result of queryBattery. It then posts a
 * PostResultTask to the callback's handler, so the result is delivered on that handler's thread.
 * queryBattery also stores the parsed battery fields in BasicSettingsCache. Cancelling or
 * interrupting the thread before the end suppresses the post.
 */
package zallaVel;

import android.os.SystemClock;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductType;
import com.sydalia.ui.app.AppContext;
import com.zennora.set.BasicSettingsCache;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public final class BatteryPollThread extends Thread {
	/**
	 * Written by run before the result task is posted; PostResultTask reads it to choose between
	 * onTimeUpdate and onTimeReset.
	 */
	public boolean online;
	ClockCallback callback;
	/**
	 * Checked once at the end of run; when true the result is not posted.
	 */
	boolean cancelled;
	/**
	 * Static, so all poll threads share it; holds the uptime clock value at the latest poll start,
	 * in milliseconds since boot, not wall time.
	 */
	public static long lastUpdateTime;

	public BatteryPollThread(final ClockCallback _callback) {
		this.callback = _callback;
		this.cancelled = false;
	}

	/**
	 * Returns true only for an HTTP 200 body containing <login>, <batt> and <batt_p>. A body with
	 * <batt> but no <batt_p> still updates reservedP yet returns false. Any exception is printed
	 * and yields false.
	 */
	private static boolean queryBattery() {
		boolean result = false;
		try {
			String urlstr;
			if (AppUtils.environment == ProductType.prod_6600) {
				urlstr = MainActivity.getBaseUrl()+"mark_status_PC.xml";
			}
			else {
				urlstr = MainActivity.getBaseUrl()+"mark_title.w.xml";
			}
			HttpGet request = AppUtils.createGet(urlstr);
			HttpClient client = AppUtils.newHttpClient(4000);
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				String xml = EntityUtils.toString(response.getEntity());
				if (xml.indexOf("<login>") != -1
						&& xml.indexOf("<batt>") != -1) {
					BasicSettingsCache.reservedP = AppUtils.extractBetweenText(xml,
							"<batt>", "</batt>");
					if (xml.indexOf("<batt_p>") != -1) {
						BasicSettingsCache.reservedQ = AppUtils.extractBetweenText(
								xml, "<batt_p>", "</batt_p>");
						result = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final void run() {
		// Taken before the network call, so the time handed to the callback marks when the check
		// began, not when it finished.
		final long checkTime = SystemClock.uptimeMillis();
		lastUpdateTime = SystemClock.uptimeMillis();
		if (AppContext.offline) {
			this.online = true;
		}
		else {
			if (!AppUtils.isOnTargetWifi(this.callback.getContext())) {
				this.online = false;
			}
			else {
				this.online = queryBattery();
			}
		}
		// Thread.interrupted also clears the interrupt flag.
		if (!Thread.interrupted() && !this.cancelled) {
			Runnable postResult = new PostResultTask(this, checkTime);
			this.callback.getHandler().post(postResult);
		}
	}

}
