package com.sydalia.ui.Main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the page on every broadcast it is registered for (session lost, network change, fetch
 * failure ...); finish() releases the page first. The other page hosts' receivers extend it.
 */
public class CommonReceiver extends BroadcastReceiver {
	final Activity activity;

	public CommonReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
