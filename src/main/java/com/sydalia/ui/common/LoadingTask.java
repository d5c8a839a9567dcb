package com.sydalia.ui.common;

/**
 * Steps the loading view's clip level from 0 to 10000 and over again while it runs.
 */
final class LoadingTask implements Runnable {
	static final int MAX_LEVEL = 10000;
	static final int STEP = 500;
	final CustomClipLoading loading;

	LoadingTask(CustomClipLoading loading) {
		this.loading = loading;
	}

	@Override
	public void run() {
		if (!loading.running)
			return;
		loading.level = loading.level >= MAX_LEVEL ? 0 : loading.level + STEP;
		loading.handler.sendEmptyMessage(0);
		loading.handler.postDelayed(this, 50);
	}
}
