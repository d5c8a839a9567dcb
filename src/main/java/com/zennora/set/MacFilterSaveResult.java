/*
 * Shows the outcome of a MAC filter save on the UI thread; on success it also finishes the
 * activity behind the screen's context, and in both cases it dismisses the loading dialog.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class MacFilterSaveResult implements Runnable {
	/**
	 * Chosen by MacFilterSaver; false also covers a non-200 reply.
	 */
	private final boolean doSucceed;
	final MacFilterSaver saver;

	MacFilterSaveResult(MacFilterSaver saver, boolean doSucceed) {
		this.saver = saver;
		this.doSucceed = doSucceed;
	}

	@Override
	public final void run() {
		if (this.doSucceed) {
			Toast.makeText(this.saver.setting.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			((Activity) this.saver.setting.getContext()).finish();
		} else {
			Toast.makeText(this.saver.setting.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}

		LoadingDialog.dismiss();
	}
}
