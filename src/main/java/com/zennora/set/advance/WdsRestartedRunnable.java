package com.zennora.set.advance;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * The device restarts its Wi-Fi: says so and closes the loading dialog.
 */
final class WdsRestartedRunnable implements Runnable {
	final SetWDSLayout layout;

	WdsRestartedRunnable(SetWDSLayout layout) {
		this.layout = layout;
	}

	public final void run() {
		Toast.makeText(layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
		LoadingDialog.dismiss();
	}
}
