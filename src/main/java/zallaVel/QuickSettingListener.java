/*
 * Click handler that ends the CommonPrefrence screen with result -1 (Activity.RESULT_OK) and puts
 * the quick_setting item's MetroItemType ordinal in the "CONTENT" extra.
 */
package zallaVel;

import android.content.Intent;
import android.view.View;

final class QuickSettingListener implements View.OnClickListener {
	final CommonPrefrence activity;

	QuickSettingListener(CommonPrefrence activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("CONTENT", MetroItemType.quick_setting.ordinal());
		activity.setResult(-1, data);
		activity.finish();
	}
}
