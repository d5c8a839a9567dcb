package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.FileViewInteractionHub;
import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * UI end of an SD page form: closes the wait dialog, says how it went and shows the list again.
 */
final class SdOperationResultRunnable implements Runnable {
	private final FileViewInteractionHub	hub;
	private final boolean					succeeded;

	SdOperationResultRunnable(FileViewInteractionHub hub, boolean succeeded) {
		this.hub = hub;
		this.succeeded = succeeded;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
		Toast.makeText(hub.context, succeeded ? R.string.operation_succeeds : R.string.operation_failed, Toast.LENGTH_SHORT).show();
		hub.refreshFileList();
	}
}
