package zallaVel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click handler that only dismisses the given dialog, such as a Cancel button.
 */
final class DismissListener4 implements View.OnClickListener {
	private final AlertDialog dialog;
	
	DismissListener4(final AlertDialog d){
		this.dialog = d;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}

}
