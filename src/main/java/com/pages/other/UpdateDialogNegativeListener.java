/*
 * Cancel handler of the update reminder: stores "update_on" as true and commits it synchronously,
 * so UpdateReceiver goes on showing the reminder for later broadcasts.
 */
package com.pages.other;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class UpdateDialogNegativeListener implements DialogInterface.OnClickListener
{
	final UpdateReceiver receiver;
	private final SharedPreferences preferences;
	
	UpdateDialogNegativeListener(UpdateReceiver receiver, SharedPreferences settings)
	{
		this.receiver = receiver;
		this.preferences = settings;
	}
	
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		SharedPreferences.Editor spsettings = this.preferences.edit();
		spsettings.putBoolean("update_on", true);
		spsettings.commit(); 
	}
}
