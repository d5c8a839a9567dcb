/*
 * Dismisses the loading dialog and shows the getting_data_failed toast when the SMS settings fetch
 * fails; no broadcast is sent here.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class SmsFetchFailed implements Runnable {
	final SmsFetcher fetcher;
	
	SmsFetchFailed(SmsFetcher fetcher) {
		this.fetcher = fetcher;
	}
	
	@Override
	public final void run() {
		LoadingDialog.dismiss();
		Toast.makeText(this.fetcher.setting.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
	}
}
