/*
 * Reports a NAT save on the UI thread: success toasts and finishes the owning activity, failure
 * only toasts, and both outcomes close the loading dialog afterwards.
 */
package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class NatSaveResult implements Runnable {

	private final boolean result;
	final NatSaver owner;

	NatSaveResult(NatSaver saver, boolean success) {
		owner = saver;
		result = success;
	}

	@Override
	public final void run() {
		if (result) {
			Toast.makeText(owner.owner.getContext(),
					R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			((Activity) owner.owner.getContext()).finish();
		} else {
			Toast.makeText(owner.owner.getContext(),
					R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}
		LoadingDialog.close();
	}
}
