/*
 * Reports a failed MAC filter fetch on the UI thread: it dismisses the loading dialog, shows a
 * short toast and sends the fail.get.data broadcast through the screen's context.
 */
package com.zennora.set;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class MacFilterFetchFailed implements Runnable {
	final MacFilterFetcher fetcher;

	MacFilterFetchFailed(MacFilterFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public final void run() {
		LoadingDialog.dismiss();
		Toast.makeText(this.fetcher.setting.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		this.fetcher.setting.getContext().sendBroadcast(intent);
	}
}
