/*
 * Click handler that ends the CommonPrefrence screen with result -1 (Activity.RESULT_OK) and puts
 * the wps_setting_page item's MetroItemType ordinal in the "CONTENT" extra.
 */
package zallaVel;

import android.content.Intent;
import android.view.View;

final class WpsSettingListener implements View.OnClickListener {
	final CommonPrefrence activity;

	WpsSettingListener(CommonPrefrence activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("CONTENT", MetroItemType.wps_setting_page.ordinal());
		activity.setResult(-1, data);
		activity.finish();
	}
}
