/*
 * Dialog click listener with an empty handler, so choosing its button starts no restore action.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class RestoreDialogNoOpListener implements DialogInterface.OnClickListener {

	final SettingAdminSetting settings;
	
	RestoreDialogNoOpListener(SettingAdminSetting param) {
		settings = param;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
