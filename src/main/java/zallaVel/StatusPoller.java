/*
 * Background thread that repeats a cycle lasting at least one second: it fetches two device XML
 * pages and posts the parsed results, or failure notices, as Runnables to the activity's handler.
 * The simplifed_mark_m_status reply feeds OnStatusUpdate and the OnFirst* callbacks. The
 * mark_title reply updates BasicSettingsCache, can broadcast a logout, and feeds PollTask,
 * OnLoginUpdate and the OnStatus* callbacks. pause and resumePolling work with the loop through
 * lock and the paused flag, and a pause only takes effect at the top of the next cycle.
 */
package zallaVel;

import android.content.Intent;
import android.os.SystemClock;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.config.AppContext;
import com.sydalia.ui.config.DeviceConfig;
import com.sydalia.ui.config.DeviceModel;
import com.sydalia.ui.config.DeviceTimeType;
import com.zennora.set.BasicSettingsCache;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public final class StatusPoller extends Thread {
	MetroMainAct		activity;
	/**
	 * Counts the cycles started since the thread began and is never reset.
	 */
	int					cycleCount	= 0;
	/**
	 * Monitor that run and resumePolling share for the pause wait and notify handshake.
	 */
	public Object		lock		= new Object();
	/**
	 * Volatile, so a pause() call from another thread is seen by the loop without taking lock.
	 */
	private volatile boolean	paused;

	public StatusPoller(MetroMainAct activity) {
		this.activity = activity;
	}

	/**
	 * This only raises the flag. A cycle already in progress still finishes both requests and its
	 * sleep before the loop waits.
	 */
	public final void pause() {
		paused = true;
	}

	/**
	 * Clearing the flag and notifying under lock wakes the loop if it is waiting. If it has not
	 * started waiting yet, the cleared flag keeps it from waiting.
	 */
	public final void resumePolling() {
		synchronized (lock) {
			paused = false;
			lock.notify();
		}
	}

	@Override
	public final void run() {
		// Runs until interrupted. Both catch blocks restore the interrupt flag, so this condition
		// ends the loop after the current cycle.
		while (!currentThread().isInterrupted()) {
			synchronized (lock) {
				if (paused) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
						currentThread().interrupt();
					}
				}
			}
			// Taken before both requests, so the one-second minimum covers the whole cycle.
			final long cycleStart = SystemClock.uptimeMillis();
			cycleCount++;
			// Start time of this request; every callback posted for it carries this value.
			long requestStart = SystemClock.uptimeMillis();
			// Each request gets its own client, and the finally block shuts down its connection
			// manager whatever the outcome.
			HttpClient client = AppUtils.newHttpClient(8000);
			try {
				String url = MainActivity.getBaseUrl() + "simplifed_mark_m_status.w.xml";
				HttpGet httpget = AppUtils.createGet(url);
				HttpResponse response = client.execute(httpget);
				// Status codes other than 200 and 404 post nothing for this request.
				switch (response.getStatusLine().getStatusCode()) {
					case 200:
						String rawResponse = EntityUtils.toString(response.getEntity());
						// All five tags must be present before any value is read. Otherwise the
						// body is checked for a login page, and if it is not one it is treated as
						// an error.
						if (rawResponse.indexOf("<user_cnt>") != -1 && rawResponse.indexOf("<t_all>") != -1 && rawResponse.indexOf("<t_active_time>") != -1
								&& rawResponse.indexOf("<all>") != -1 && rawResponse.indexOf("<active_time>") != -1) {
							// For this model only, whether a <desc> element is present decides
							// which DeviceConfig.timeType is set.
							if (AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_METRO) {
								String skey = AppUtils.extractBetweenText(rawResponse, "<desc>", "</desc>");
								if (skey != null) {
									DeviceConfig.timeType = DeviceTimeType.TIME_HAIER_SMARTFREN_9X07_START;
								} else {
									DeviceConfig.timeType = DeviceTimeType.TIME_HAIER_SMARTFREN_711;
								}
							}
							AppUtils.extractBetweenText(rawResponse, "<t_all>", "</t_all>");
							AppUtils.extractBetweenText(rawResponse, "<t_active_time>", "</t_active_time>");
							String connectedUsersCount = AppUtils.extractBetweenText(rawResponse, "<user_cnt>", "</user_cnt>");
							String dataUsed = AppUtils.extractBetweenText(rawResponse, "<active_time>", "</active_time>");
							String uploadText = AppUtils.extractBetweenText(rawResponse, "<all>", "</all>");
							// Shortens the unit, so for example "512 Bytes" becomes "512 B".
							if (uploadText.contains("Bytes")) {
								uploadText = uploadText.replace("Bytes", "B");
							}
							activity.getHandler().post(new OnStatusUpdate(this, requestStart, connectedUsersCount, uploadText, dataUsed));
							// Leaving the switch here skips the login-page and error checks below.
							break;
						}
						if (AppUtils.isLoginHtml(rawResponse)) {
							activity.getHandler().post(new OnFirstRetry(this, requestStart));
							break;
						}
						activity.getHandler().post(new OnFirstError(this, requestStart));
						break;
					case 404:
						activity.getHandler().post(new OnFirstNotFound(this, requestStart));
						break;
				}
			} catch (Exception e) {
				// A network or parsing failure posts OnFirstException, and the second request
				// still runs afterwards.
				activity.getHandler().post(new OnFirstException(this, requestStart));
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}
			// Reset so that callbacks for the second request carry its own start time.
			requestStart = SystemClock.uptimeMillis();
			client = AppUtils.newHttpClient(8000);
			try {
				String url = MainActivity.getBaseUrl() + "mark_title.w.xml";
				HttpGet httpget = AppUtils.createGet(url);
				HttpResponse response = client.execute(httpget);
				int status = response.getStatusLine().getStatusCode();
				switch (status) {
					case 200:
						String rawResponse = EntityUtils.toString(response.getEntity());
						boolean parsed = false;
						// Seven tags are required. <wifi>, <rate>, <netstatus> and <fota> are
						// extracted without first being checked for presence.
						if (rawResponse.indexOf("<batt_p>") != -1 && rawResponse.indexOf("<batt>") != -1 && rawResponse.indexOf("<login>") != -1
								&& rawResponse.indexOf("<onex>") != -1 && rawResponse.indexOf("<pin>") != -1 && rawResponse.indexOf("<cspn>") != -1
								&& rawResponse.indexOf("<sd_st>") != -1) {
							// The battery values go into static fields of BasicSettingsCache
							// instead of being posted.
							BasicSettingsCache.reservedQ = AppUtils.extractBetweenText(rawResponse, "<batt_p>", "</batt_p>");
							BasicSettingsCache.reservedP = AppUtils.extractBetweenText(rawResponse, "<batt>", "</batt>");
							String loginState = AppUtils.extractBetweenText(rawResponse, "<login>", "</login>");
							String carrierSignal = AppUtils.extractBetweenText(rawResponse, "<onex>", "</onex>");
							String wifiState = AppUtils.extractBetweenText(rawResponse, "<wifi>", "</wifi>");
							String pinState = AppUtils.extractBetweenText(rawResponse, "<pin>", "</pin>");
							String carrierName = AppUtils.extractBetweenText(rawResponse, "<cspn>", "</cspn>");
							String cdmaPower = AppUtils.extractBetweenText(rawResponse, "<rate>", "</rate>");
							String networkType = AppUtils.extractBetweenText(rawResponse, "<netstatus>", "</netstatus>");
							String cardState = AppUtils.extractBetweenText(rawResponse, "<sd_st>", "</sd_st>");
							String fotaState = AppUtils.extractBetweenText(rawResponse, "<fota>", "</fota>");
							boolean loginChanged = false;
							// reservedR holds the last <login> value seen. The first value seen
							// counts as a change but never sends the logout broadcast.
							if (BasicSettingsCache.reservedR == null) {
								BasicSettingsCache.reservedR = loginState;
								loginChanged = true;
							} else if (!BasicSettingsCache.reservedR.equals(loginState)) {
								loginChanged = true;
								BasicSettingsCache.reservedR = loginState;
								// Only a change to "17" from a different cached value broadcasts
								// com.sydalia.logout.
								if (loginState.equals("17")) {
									activity.sendBroadcast(new Intent("com.sydalia.logout"));
								}
							}
							// PollTask is posted on every successful parse, ahead of OnLoginUpdate
							// and OnStatusOk.
							activity.getHandler().post(
									new PollTask(this, carrierSignal, wifiState, carrierName, pinState, cdmaPower, networkType, cardState, fotaState));
							if (loginChanged) {
								activity.getHandler().post(new OnLoginUpdate(this, loginState, requestStart));
							}
							parsed = true;
						}
						// A 200 body that fails the tag check is treated as a login page (retry)
						// or as an error, in the same way as the first request.
						if (parsed) {
							activity.getHandler().post(new OnStatusOk(this, requestStart));
							break;
						} else if (AppUtils.isLoginHtml(rawResponse)) {
							activity.getHandler().post(new OnStatusRetry(this, requestStart));
							break;
						} else {
							activity.getHandler().post(new OnStatusError(this, requestStart));
							break;
						}
					case 404:
						activity.getHandler().post(new OnStatusNotFound(this, requestStart));
						break;
				}
			} catch (Exception e) {
				activity.getHandler().post(new OnStatusException(this, requestStart));
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}
			// Keep each polling cycle at least one second long
			long elapsed = SystemClock.uptimeMillis() - cycleStart;
			// For example, a cycle taking 350 ms sleeps for 650 ms, and a cycle taking 1200 ms
			// starts the next one at once.
			if (elapsed < 1000) {
				try {
					Thread.sleep(1000 - elapsed);
				} catch (InterruptedException e) {
					// Restoring the flag lets the while condition end the thread.
					currentThread().interrupt();
					e.printStackTrace();
				}
			}
		}
	}
}
