/*
 * Runs on the UI thread after an admin settings submit finishes, reporting the outcome with a
 * toast and closing the shared wait dialog.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.WaitDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class AdminSettingsResultTask implements Runnable {

	final AdminSettingsSubmitTask task;
	private final boolean success;
	
	AdminSettingsResultTask(AdminSettingsSubmitTask adminTask, boolean flag) {
		task = adminTask;
		success = flag;
	}
	
	@Override
	public final void run() {
		// On success the hosting activity is also finished, so the screen's context must be an
		// Activity for the cast to hold.
		if (success) {
			Toast.makeText(task.settings.getContext(),	R.string.operation_succeeds,
					Toast.LENGTH_SHORT).show();
			((Activity)task.settings.getContext()).finish();
		} else {
			Toast.makeText(task.settings.getContext(), R.string.operation_failed,
					Toast.LENGTH_SHORT).show();
		}
		// Dismissed on both branches so the wait dialog does not stay up after the request ends.
		WaitDialog.dismiss();
	}
}
