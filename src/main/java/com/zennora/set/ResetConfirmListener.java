/*
 * Confirm handler for the reset dialog: it shows the wait dialog, then runs ResetRequestTask on a
 * new thread so the HTTP call stays off the UI thread; the button value is ignored.
 */
package com.zennora.set;

import android.content.DialogInterface;

import com.sydalia.ui.WaitDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class ResetConfirmListener implements DialogInterface.OnClickListener {

	final SettingAdminSetting settings;
	
	ResetConfirmListener(SettingAdminSetting parent) {
		settings = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, final int which) {
		WaitDialog.show(settings.getContext(), settings.getContext().getString(R.string.please_wait));
		final Thread resetRequest = new Thread(new ResetRequestTask(this));
		resetRequest.start();
	}
}
