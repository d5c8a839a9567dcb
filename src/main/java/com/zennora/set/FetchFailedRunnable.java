package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * The fetch failed: the wait dialog closes, a toast says so and the page is told.
 */
final class FetchFailedRunnable implements Runnable {
	final Activity activity;

	FetchFailedRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LoadingDialog.dismiss();
		Toast.makeText(activity, R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		activity.sendBroadcast(intent);
	}
}
