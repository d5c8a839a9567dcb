package net.miStudy.fexplorer;

import android.view.View;

/**
 * The current path pane: opens or closes the dropdown navigation.
 */
final class PathPaneClickListener implements View.OnClickListener {
	private final FileViewInteractionHub	hub;

	PathPaneClickListener(FileViewInteractionHub hub) {
		this.hub = hub;
	}

	@Override
	public void onClick(View v) {
		hub.toggleDropdownNavigation();
	}
}
