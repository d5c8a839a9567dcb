package com.sydalia.ui.file.imi;

import android.app.Activity;

import com.sydalia.ui.openGl.ShareParams;

import java.util.ArrayList;

/**
 * "Upload all" of the photo cache to the device, one photo after the other; stops at the first
 * failure (whose runnable has already told the user).
 */
final class LanUploadRunnable implements Runnable {
	private final FileViewUploadHub	hub;

	LanUploadRunnable(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void run() {
		hub.cancelled = false;
		boolean ok = true;
		for (Object path : new ArrayList(hub.localFiles)) {
			if (!hub.uploadToCameraHost((String) path)) {
				ok = false;
				break;
			}
		}
		hub.httpPath = "/" + ShareParams.uploadRoot + "/";
		((Activity) hub.context).runOnUiThread(new UploadAllDoneRunnable(hub, true, ok, null));
	}
}
