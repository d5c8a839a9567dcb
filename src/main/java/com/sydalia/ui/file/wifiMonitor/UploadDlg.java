package com.sydalia.ui.file.wifiMonitor;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Upload progress: file name, progress bar and "done / total" text; Back cancels the upload.
 */
public class UploadDlg extends Dialog {
	private final TextView		messageView;
	private final TextView		progressText;
	private final ProgressBar	progressBar;

	public UploadDlg(Context context) {
		super(context);
		setTitle(R.string.operation_upload);
		setContentView(R.layout.upload_dlg);
		messageView = (TextView) findViewById(R.id.upload_msg);
		progressText = (TextView) findViewById(R.id.upload_text);
		progressBar = (ProgressBar) findViewById(R.id.upload_progress);
	}

	public final void setMessage(String msg) {
		messageView.setText(msg);
	}

	public final void setProgress(int percent, String text) {
		progressBar.setProgress(percent);
		progressText.setText(text);
	}
}
