package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.XmlScanner;

/**
 * The share login behind the upload popup failed: shows the share's message.
 */
final class HttpShareLoginFailedRunnable implements Runnable {
	private final HttpShareLoginTask	task;
	private final XmlScanner			result;

	HttpShareLoginFailedRunnable(HttpShareLoginTask task, XmlScanner result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
		Toast.makeText(task.fileHub.context, result.text, Toast.LENGTH_SHORT).show();
	}
}
