package com.zennora.set.advance;

import com.http.Http;

/**
 * Removes the client at index from the device, then reloads the list.
 */
final class WdsDeleteTask implements Runnable {
	final SetWDSLayout layout;
	final int index;

	WdsDeleteTask(SetWDSLayout layout, int index) {
		this.layout = layout;
		this.index = index;
	}

	@Override
	public final void run() {
		StringBuffer params = new StringBuffer();
		Http.addParam(params, "action", "delete");
		Http.addEncodedParam(params, "mac", SetWDSLayout.normalizeMac(((ClientInfo) layout.entries.get(index)).macAddress));
		if (WdsApplyTask.post(layout, params.toString())) {
			layout.reload();
		}
	}
}
