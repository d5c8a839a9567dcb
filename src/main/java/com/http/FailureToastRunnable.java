package com.http;

import android.content.Context;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Closes the wait dialog and says the operation failed; posted to the UI thread.
 */
final class FailureToastRunnable implements Runnable {
	final Context context;

	FailureToastRunnable(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
		Toast.makeText(context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
	}
}
