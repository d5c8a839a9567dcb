/*
 * Runs on the UI thread when a FileDeleteRunnable finds the device offline: it dismisses the
 * loading dialog and shows a failure toast.
 */
package com.sydalia.ui.PIC;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class FileDeleteFailedRunnable implements Runnable {
	FileDeleteFailedRunnable(FileDeleteRunnable _parent) {
		this.parent = _parent;
	}
	
	@Override
	public final void run() {
		LoadingDialog.dismiss();
		Toast.makeText(parent.parent.switcher, R.string.operation_failed, Toast.LENGTH_SHORT).show();
	}
	
	final FileDeleteRunnable parent;
}
