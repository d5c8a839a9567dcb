/*
 * UI-thread runnable posted by AdminSettingsSubmitTask when the reply reports an expired session;
 * it shows the auth-lost message and closes the wait dialog.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.WaitDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class AuthLostToast implements Runnable {
	final AdminSettingsSubmitTask task;
	
	AuthLostToast(AdminSettingsSubmitTask authTask) {
		task = authTask;		
	}
	
	@Override
	public final void run() {
		Toast.makeText(task.settings.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		WaitDialog.dismiss();
	}
}
