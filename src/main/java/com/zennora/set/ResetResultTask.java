/*
 * UI-thread end of a reset request: on success it finishes the hosting activity, closes the wait
 * dialog and shows a success toast; otherwise it closes the dialog and shows a failure toast.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.WaitDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class ResetResultTask implements Runnable {
	
	final ResetRequestTask task;
	private final boolean success;
	
	ResetResultTask(ResetRequestTask resetTask, boolean flag) {
		task = resetTask;
		success = flag;
	}
	
	@Override
	public final void run() {
		// The success toast is made with the context of the activity just told to finish.
		if (success) {
			((Activity)task.parent.settings.getContext()).finish();	
			WaitDialog.dismiss();
			Toast.makeText(task.parent.settings.getContext(),	R.string.operation_succeeds,
					Toast.LENGTH_SHORT).show();	
		} else {
			WaitDialog.dismiss();
			Toast.makeText(task.parent.settings.getContext(), R.string.operation_failed,
					Toast.LENGTH_SHORT).show();
		}
	}
}
