package net.miStudy.fexplorer;

import android.view.View;

/**
 * The up-level button: goes back as the Back key does.
 */
final class UpLevelClickListener implements View.OnClickListener {
	private final FileViewInteractionHub	hub;

	UpLevelClickListener(FileViewInteractionHub hub) {
		this.hub = hub;
	}

	@Override
	public void onClick(View v) {
		hub.onBackPressed();
	}
}
