package com.zennora.set.advance;

import android.app.Activity;

import com.http.Http;

/**
 * Asks the device to restart its Wi-Fi so the WDS settings take effect.
 */
final class WdsRestartTask implements Runnable {
	final SetWDSLayout layout;

	WdsRestartTask(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		StringBuffer params = new StringBuffer();
		Http.addParam(params, "action", "restart");
		if (WdsApplyTask.post(layout, params.toString())) {
			((Activity) layout.getContext()).runOnUiThread(new WdsRestartedRunnable(layout));
		}
	}
}
