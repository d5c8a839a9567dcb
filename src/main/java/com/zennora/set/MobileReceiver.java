package com.zennora.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the connection poll and closes the page on session loss, network change or fetch failure.
 */
final class MobileReceiver extends BroadcastReceiver {
	final SetMobileAct host;

	MobileReceiver(SetMobileAct host) {
		this.host = host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		host.mobile.release();
		host.finish();
	}
}
