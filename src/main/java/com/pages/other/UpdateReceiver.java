/*
 * Shows a system-update reminder dialog for each broadcast it receives, but only when the
 * "update_on" flag in its private preferences is true. Both dialog buttons write that flag back as
 * true.
 */
package com.pages.other;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class UpdateReceiver extends BroadcastReceiver
{
	public UpdateReceiver()
	{}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		SharedPreferences settings = context.getSharedPreferences("UpdateReceiver",Context.MODE_PRIVATE);
		
		// A missing flag reads as false, so no dialog appears until true has been stored.
		if(!settings.getBoolean("update_on", false))
			return;
		
		new AlertDialog.Builder(context)
		.setTitle("Reminds!")
		.setMessage("System update available")
		.setPositiveButton("Update", new UpdateDialogPositiveListener(this, settings, context))
		.setNegativeButton("Cancel", new UpdateDialogNegativeListener(this, settings))
		.show();
	} 
}
