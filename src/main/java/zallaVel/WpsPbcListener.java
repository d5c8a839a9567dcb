/*
 * Click handler that ends the CommonPrefrence screen with result -1 (Activity.RESULT_OK) and puts
 * the wps_pbc item's MetroItemType ordinal in the "CONTENT" extra.
 */
package zallaVel;

import android.content.Intent;
import android.view.View;

final class WpsPbcListener implements View.OnClickListener {
	final CommonPrefrence activity;

	WpsPbcListener(CommonPrefrence activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("CONTENT", MetroItemType.wps_pbc.ordinal());
		activity.setResult(-1, data);
		activity.finish();
	}
}
