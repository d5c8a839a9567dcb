package com.zennora.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the list on session loss, network change, fetch failure or logout.
 */
final class SettingReceiver extends BroadcastReceiver {
	final Preferencetest host;

	SettingReceiver(Preferencetest host) {
		this.host = host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		host.finish();
	}
}
