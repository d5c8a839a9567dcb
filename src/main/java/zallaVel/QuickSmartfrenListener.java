/*
 * Click handler that ends the CommonPrefrence screen with result -1 (Activity.RESULT_OK) and puts
 * the quick_my_smartfren item's MetroItemType ordinal in the "CONTENT" extra.
 */
package zallaVel;

import android.content.Intent;
import android.view.View;

final class QuickSmartfrenListener implements View.OnClickListener {
	final CommonPrefrence activity;

	QuickSmartfrenListener(CommonPrefrence activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("CONTENT", MetroItemType.quick_my_smartfren.ordinal());
		activity.setResult(-1, data);
		activity.finish();
	}
}
