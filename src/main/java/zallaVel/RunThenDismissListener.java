/*
 * Click listener that runs its Runnable and only then dismisses the dialog; if the Runnable
 * throws, the dialog stays open.
 */
package zallaVel;

import android.app.AlertDialog;
import android.view.View;

final class RunThenDismissListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final Runnable runnable;
	
	RunThenDismissListener(final Runnable _runnable, final AlertDialog d){
		this.runnable = _runnable;
		this.dialog = d;
	}
	
	@Override
	public final void onClick(View v) {
		this.runnable.run();
		this.dialog.dismiss();
	}

}
