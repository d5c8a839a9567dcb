/*
 * Calls SettingSMSSetting.showSettings with the screen after SmsFetcher has cached the report and
 * delete values.
 */
package com.zennora.set;

final class SmsFetchSuccess implements Runnable {
	final SmsFetcher fetcher;
	
	SmsFetchSuccess(SmsFetcher fetcher) {
		this.fetcher = fetcher;
	}
	
	@Override
	public final void run() {
		SettingSMSSetting.showSettings(this.fetcher.setting);
	}
}
