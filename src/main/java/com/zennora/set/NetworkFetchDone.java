/*
 * Dismisses the loading dialog on the UI thread once the network settings have been applied.
 */
package com.zennora.set;

import com.sydalia.ui.LoadingDialog;

final class NetworkFetchDone implements Runnable {
	final NetworkFetcher fetcher;

	NetworkFetchDone(NetworkFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public final void run() {
		LoadingDialog.dismiss();
	}
}
