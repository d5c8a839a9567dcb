/*
 * UI-thread runnable posted by ResetRequestTask when the reset reply reports an expired session;
 * it shows the auth-lost toast and closes the wait dialog.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.WaitDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class ResetAuthLostToast implements Runnable {
	final ResetRequestTask task;
	ResetAuthLostToast(ResetRequestTask requestTask) {
		task = requestTask;		
	}
	
	@Override
	public final void run() {
		Toast.makeText(task.parent.settings.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		WaitDialog.dismiss();
	}
}
