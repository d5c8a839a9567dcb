/*
 * Passes the screen to SettingMacFilterSetting.fillFromCache once MacFilterFetcher has stored the
 * parsed values in BasicSettingsCache.
 */
package com.zennora.set;

final class MacFilterFetchSuccess implements Runnable {
	final MacFilterFetcher fetcher;

	MacFilterFetchSuccess(MacFilterFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public final void run() {
		SettingMacFilterSetting.fillFromCache(this.fetcher.setting);
	}
}
