package zallaVel;

import android.content.Intent;

/**
 * Hands the chosen slot back to the caller of the list, with the item type, and closes the list.
 */
final class PositionSelectedCallback {
	final CommonPrefrence activity;

	PositionSelectedCallback(CommonPrefrence activity) {
		this.activity = activity;
	}

	final void onPositionSelected(int itemType, int position) {
		Intent data = new Intent();
		data.putExtra("CONTENT", itemType);
		data.putExtra("Position", position);
		activity.setResult(-1, data);
		activity.finish();
	}
}
