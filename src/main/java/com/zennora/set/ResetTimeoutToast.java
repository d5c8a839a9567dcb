/*
 * UI-thread runnable for a reset request that threw; its toast warns that the reset might still
 * have taken effect, then the wait dialog closes.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.WaitDialog;

final class ResetTimeoutToast implements Runnable {
	final ResetRequestTask task;
	
	ResetTimeoutToast(ResetRequestTask resetRequest) {
		task = resetRequest;		
	}
	
	@Override
	public final void run() {
		Toast.makeText(task.parent.settings.getContext(), "Operation time out.It might have succeeded.", Toast.LENGTH_SHORT).show();
		WaitDialog.dismiss();
	}
}
