/*
 * Confirm handler for the restore dialog: it shows the wait dialog, then runs RestoreRequestTask
 * on a new thread so the HTTP call stays off the UI thread; the button value is ignored.
 */
package com.zennora.set;

import android.content.DialogInterface;

import com.sydalia.ui.WaitDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class RestoreConfirmListener implements DialogInterface.OnClickListener {

	final SettingAdminSetting settings;
	
	RestoreConfirmListener(SettingAdminSetting parent) {
		settings = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WaitDialog.show(settings.getContext(), settings.getContext().getString(R.string.please_wait));
		Thread restoreRequest = new Thread(new RestoreRequestTask(this));
		restoreRequest.start();
	}
}
