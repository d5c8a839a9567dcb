/*
 * Runnable that dismisses a dialog. Only when a follow-up runnable was supplied does it show a
 * short success toast and run it; with null it just dismisses.
 */
package zallaVel;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class DismissThenToastRunnable implements Runnable {
	private final AlertDialog dialog;
	private final Runnable runnable;
	private final Context context;
	
	DismissThenToastRunnable(final AlertDialog _dialog, final Runnable _runnable, final Context _context){
		this.dialog = _dialog;
		this.runnable = _runnable;
		this.context = _context;
	}

	@Override
	public final void run() {
		this.dialog.dismiss();
		if (this.runnable != null) {
			// The toast is shown before the runnable runs, so it appears even if the runnable then
			// fails.
			Toast.makeText(this.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			this.runnable.run();
		}
	}

}
