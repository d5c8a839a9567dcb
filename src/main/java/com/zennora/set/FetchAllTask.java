package com.zennora.set;

/**
 * Fills BasicSettingsCache from every settings page in turn.
 */
final class FetchAllTask implements Runnable {
	@Override
	public void run() {
		BasicSettingsCache.fetchBasic();
		BasicSettingsCache.fetchWifi();
		BasicSettingsCache.fetchSms();
		BasicSettingsCache.fetchSdSettings();
		BasicSettingsCache.fetchMacFilter();
	}
}
