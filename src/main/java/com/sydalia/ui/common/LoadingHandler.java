package com.sydalia.ui.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the clip progress at the loading view's current level.
 */
final class LoadingHandler extends Handler {
	final CustomClipLoading loading;

	LoadingHandler(CustomClipLoading loading) {
		super(Looper.getMainLooper());
		this.loading = loading;
	}

	@Override
	public void handleMessage(Message msg) {
		loading.clipDrawable.setLevel(loading.level);
	}
}
