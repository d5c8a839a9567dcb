/*
 * Click listener that dismisses its dialog, then passes the same click and view to a wrapped
 * listener.
 */
package zallaVel;

import android.app.AlertDialog;
import android.view.View;

final class DismissThenDelegateListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final View.OnClickListener listener;
	
	DismissThenDelegateListener(final AlertDialog _dialog, final View.OnClickListener l){
		this.dialog = _dialog;
		this.listener = l;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		// A null listener throws here, after the dialog is already dismissed.
		this.listener.onClick(v);
	}

}
