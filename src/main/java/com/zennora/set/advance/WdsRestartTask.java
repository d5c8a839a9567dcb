package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import com.http.Http;
import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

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
			((Activity) layout.getContext()).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
					LoadingDialog.dismiss();
				}
			});
		}
	}
}
