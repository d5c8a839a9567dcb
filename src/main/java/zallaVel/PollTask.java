package zallaVel;

import com.zennora.set.BasicSettingsCache;

/**
 * Posted after every parsed title response: hands the status values to the home screen in the
 * order StatusBarLayout.updateStatus takes them, then the SD card state and the FOTA state. Tags
 * the device left out count as "keep" (-1 network), off (0), SD present (1) and no update (0).
 */
final class PollTask implements Runnable {
	final StatusPoller	poller;
	private final String	signal;
	private final String	wifi;
	private final String	carrier;
	private final String	pin;
	private final String	rate;
	private final String	network;
	private final String	sdState;
	private final String	fota;

	PollTask(StatusPoller poller, String signal, String wifi, String carrier, String pin, String rate, String network,
			String sdState, String fota) {
		this.poller = poller;
		this.signal = signal;
		this.wifi = wifi;
		this.carrier = carrier;
		this.pin = pin;
		this.rate = rate;
		this.network = network;
		this.sdState = sdState;
		this.fota = fota;
	}

	private static String or(String value, String fallback) {
		return value == null ? fallback : value;
	}

	@Override
	public final void run() {
		MetroMainAct activity = poller.activity;
		activity.onStatusUpdate(or(BasicSettingsCache.reservedP, "0"), or(wifi, "0"), signal, or(BasicSettingsCache.reservedQ, "0"),
				carrier, pin, or(rate, "0"), or(network, "-1"));
		activity.setWifiMode(or(sdState, "1"));
		String state = or(fota, "0");
		activity.onFotaStatus(state.matches("-?\\d+") ? state : "0");
	}
}
