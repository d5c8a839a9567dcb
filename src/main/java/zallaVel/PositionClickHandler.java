package zallaVel;

import android.app.AlertDialog;
import android.view.View;

/**
 * A cell of the position grid: closes the dialog and passes the cell's item type and slot on.
 */
final class PositionClickHandler implements View.OnClickListener {
	private final AlertDialog dialog;
	private final PositionSelectedCallback callback;
	final CommonPrefrence activity;

	PositionClickHandler(AlertDialog dialog, PositionSelectedCallback callback, CommonPrefrence activity) {
		this.dialog = dialog;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int[] cell = (int[]) v.getTag();
		dialog.dismiss();
		callback.onPositionSelected(cell[0], cell[1]);
	}
}
