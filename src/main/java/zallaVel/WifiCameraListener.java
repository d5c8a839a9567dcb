/*
 * Click handler that ends the CommonPrefrence screen with result -1 (Activity.RESULT_OK) and puts
 * the wifi_camera item's MetroItemType ordinal in the "CONTENT" extra.
 */
package zallaVel;

import android.content.Intent;
import android.view.View;

final class WifiCameraListener implements View.OnClickListener {
	final CommonPrefrence activity;

	WifiCameraListener(CommonPrefrence activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("CONTENT", MetroItemType.wifi_camera.ordinal());
		activity.setResult(-1, data);
		activity.finish();
	}
}
