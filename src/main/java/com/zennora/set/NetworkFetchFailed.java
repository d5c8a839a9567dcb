/*
 * Handles a failed network settings fetch on the UI thread by dismissing the loading dialog,
 * showing a short toast and sending the fail.get.data broadcast from the layout's context.
 */
package com.zennora.set;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class NetworkFetchFailed implements Runnable {
	final NetworkFetcher fetcher;

	NetworkFetchFailed(NetworkFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public final void run() {
		LoadingDialog.dismiss();
		Toast.makeText(this.fetcher.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		this.fetcher.layout.getContext().sendBroadcast(intent);
	}
}
