package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * The search read failed: closes the loading dialog and says so.
 */
final class WdsSearchFailedRunnable implements Runnable {
	final Activity activity;

	WdsSearchFailedRunnable(Activity activity) {
		this.activity = activity;
	}

	public final void run() {
		LoadingDialog.dismiss();
		Toast.makeText(activity, R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
	}
}
