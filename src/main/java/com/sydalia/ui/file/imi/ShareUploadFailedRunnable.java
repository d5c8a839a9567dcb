package com.sydalia.ui.file.imi;

import com.sydalia.ui.IntHolder;

import net.miStudy.fexplorer.ltegsmartfren.R;

/** The upload itself failed (code 1: cancelled). */
final class ShareUploadFailedRunnable extends HubToastRunnable {
	ShareUploadFailedRunnable(FileViewUploadHub hub, IntHolder code) {
		super(hub, hub.context.getString(code.value == 1 ? R.string.operation_upload_cancelled : R.string.operation_upload_failed));
	}
}
