package com.zennora.set;

import android.content.Context;
import android.content.Intent;

import com.sydalia.ui.Main.CommonReceiver;

/**
 * Stops the connection poll and closes the page on session loss, network change or fetch failure.
 */
final class MobileReceiver extends CommonReceiver {
	final SetMobileAct host;

	MobileReceiver(SetMobileAct host) {
		super(host);
		this.host = host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		host.mobile.release();
		super.onReceive(context, intent);
	}
}
