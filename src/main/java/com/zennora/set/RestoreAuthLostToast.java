/*
 * UI-thread runnable posted by RestoreRequestTask when the restore reply reports an expired
 * session; it shows the auth-lost toast and closes the wait dialog.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.WaitDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class RestoreAuthLostToast implements Runnable {
	final RestoreRequestTask task;
	RestoreAuthLostToast(RestoreRequestTask requestTask) {
		task = requestTask;		
	}
	
	@Override
	public final void run() {
		Toast.makeText(task.parent.settings.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		WaitDialog.dismiss();
	}
}
