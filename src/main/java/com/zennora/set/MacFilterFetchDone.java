/*
 * Runs on the UI thread after a MAC filter fetch ends and only dismisses the loading dialog.
 */
package com.zennora.set;

import com.sydalia.ui.LoadingDialog;

final class MacFilterFetchDone implements Runnable {
	final MacFilterFetcher fetcher;

	MacFilterFetchDone(MacFilterFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public final void run() {
		LoadingDialog.dismiss();
	}
}
