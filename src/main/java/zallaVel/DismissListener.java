/*
 * Click listener whose only action is dismissing the dialog it was built with; DialogHelper uses
 * it for cancel buttons.
 */
package zallaVel;

import android.app.AlertDialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
	private final AlertDialog dialog;
	
	DismissListener(final AlertDialog d){
		this.dialog = d;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}

}
