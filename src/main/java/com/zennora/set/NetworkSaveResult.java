/*
 * Reports a network save outcome on the UI thread: a success toast and finishing the activity when
 * doSucceed is true, a failure toast otherwise, then the loading dialog is dismissed.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class NetworkSaveResult implements Runnable {
	private final boolean doSucceed;
	final NetworkSaver saver;

	NetworkSaveResult(NetworkSaver saver, boolean doSucceed) {
		this.saver = saver;
		this.doSucceed = doSucceed;
	}

	@Override
	public final void run() {
		if (this.doSucceed) {
			Toast.makeText(this.saver.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			((Activity) this.saver.layout.getContext()).finish();
		} else {
			Toast.makeText(this.saver.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}

		LoadingDialog.dismiss();
	}
}
