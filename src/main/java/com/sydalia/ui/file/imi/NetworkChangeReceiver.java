package com.sydalia.ui.file.imi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The phone's network changed: list the folder again.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
	private final FileAct_Imi	activity;

	NetworkChangeReceiver(FileAct_Imi activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.reloadFragment();
	}
}
