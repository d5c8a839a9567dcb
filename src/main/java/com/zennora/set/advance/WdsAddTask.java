package com.zennora.set.advance;

import android.app.Activity;

import com.http.Http;

/**
 * Adds the client typed in the MAC and comment inputs, then reloads the list.
 */
final class WdsAddTask implements Runnable {
	final SetWDSLayout layout;

	WdsAddTask(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		StringBuffer params = new StringBuffer();
		Http.addParam(params, "action", "add");
		Http.addEncodedParam(params, "mac", SetWDSLayout.normalizeMac(layout.macInput.getText().toString()));
		Http.addEncodedParam(params, "comment", layout.commentInput.getText().toString());
		if (WdsApplyTask.post(layout, params.toString())) {
			((Activity) layout.getContext()).runOnUiThread(new WdsInputClearRunnable(layout));
			layout.reload();
		}
	}
}
