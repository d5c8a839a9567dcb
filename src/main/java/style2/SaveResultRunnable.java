/*
 * Reports a SettingSaveTask result code on the UI thread. A code of 1 toasts success, returns
 * RESULT_OK with an END? extra set to true to the caller and finishes the page's activity; 0 and
 * -1 both toast failure, and every code closes the loading dialog.
 */
package style2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class SaveResultRunnable implements Runnable {

	/**
	 * Codes other than 1, 0 and -1 show no toast but still close the dialog.
	 */
	private final int result;
	final SettingSaveTask owner;

	SaveResultRunnable(SettingSaveTask task, int resultCode) {
		owner = task;
		result = resultCode;
	}

	@Override
	public final void run() {
		if (result == 1) {
			Toast.makeText(owner.page.getContext(),
					R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			Intent resultIntent = new Intent();
			Bundle result = new Bundle();
			result.putBoolean("END?", true);
			resultIntent.putExtras(result);
			((Activity) owner.page.getContext())
					.setResult(Activity.RESULT_OK, resultIntent);

			((Activity) owner.page.getContext()).finish();
		} else if (result == 0) {
			Toast.makeText(owner.page.getContext(),
					R.string.operation_failed, Toast.LENGTH_SHORT).show();
		} else if (result == -1) {
			Toast.makeText(owner.page.getContext(),
					R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}

		LoadingDialog.close();
	}

}
