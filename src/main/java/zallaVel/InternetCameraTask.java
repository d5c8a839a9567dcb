/*
 * Runnable that has the CommonPrefrence activity launch the internet_camera item, passed as its
 * MetroItemType ordinal.
 */
package zallaVel;

final class InternetCameraTask implements Runnable {
	final CommonPrefrence activity;

	InternetCameraTask(CommonPrefrence activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.launchItem(MetroItemType.internet_camera.ordinal());
	}
}
