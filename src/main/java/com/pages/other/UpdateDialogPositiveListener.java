/*
 * Update handler of the reminder: stores "update_on" as true, then opens CommonActivity with the
 * FOTA content ordinal as its "CONTENT" extra.
 */
package com.pages.other;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;

final class UpdateDialogPositiveListener implements DialogInterface.OnClickListener
{
	final UpdateReceiver receiver;
	private final SharedPreferences preferences;
	private final Context context;
	
	UpdateDialogPositiveListener(UpdateReceiver receiver, SharedPreferences settings, Context context)
	{
		this.receiver = receiver;
		this.preferences = settings;
		this.context = context;
	}
	
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		SharedPreferences.Editor spsetings = preferences.edit();
		spsetings.putBoolean("update_on", true);
		spsetings.commit();
		Intent intent = new Intent();
		intent.setClass(context, CommonActivity.class);
		// The context here is the one UpdateReceiver got in onReceive, not an activity, and
		// starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_FOTA.ordinal());
		context.startActivity(intent);
	}
}
