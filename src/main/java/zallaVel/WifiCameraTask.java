/*
 * Runnable that has the CommonPrefrence activity launch the wifi_camera item, passed as its
 * MetroItemType ordinal.
 */
package zallaVel;

final class WifiCameraTask implements Runnable {
	final CommonPrefrence activity;

	WifiCameraTask(CommonPrefrence activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.launchItem(MetroItemType.wifi_camera.ordinal());
	}
}
