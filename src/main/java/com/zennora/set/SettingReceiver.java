package com.zennora.set;

import com.sydalia.ui.Main.CommonReceiver;

/**
 * Closes the list on session loss, network change, fetch failure or logout.
 */
final class SettingReceiver extends CommonReceiver {
	SettingReceiver(Preferencetest host) {
		super(host);
	}
}
