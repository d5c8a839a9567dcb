/*
 * Ends an SMS settings fetch on the UI thread by dismissing the loading dialog.
 */
package com.zennora.set;

import com.sydalia.ui.LoadingDialog;

final class SmsFetchDone implements Runnable {
	final SmsFetcher fetcher;
	
	SmsFetchDone(SmsFetcher fetcher) {
		this.fetcher = fetcher;
	}
	
	@Override
	public final void run() {
		LoadingDialog.dismiss();
	}
}
