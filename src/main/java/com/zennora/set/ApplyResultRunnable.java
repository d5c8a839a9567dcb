package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Says how a form went (1 saved, -1 login lost, else failed); once saved, the page closes.
 */
final class ApplyResultRunnable implements Runnable {
	final Activity activity;
	private final int code;

	ApplyResultRunnable(Activity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void run() {
		LoadingDialog.dismiss();
		Toast.makeText(activity, code == 1 ? R.string.operation_succeeds
				: code == -1 ? R.string.auth_lost : R.string.operation_failed, Toast.LENGTH_SHORT).show();
		if (code == 1) {
			activity.finish();
		}
	}
}
