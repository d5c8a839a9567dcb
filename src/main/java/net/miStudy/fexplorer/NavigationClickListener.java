package net.miStudy.fexplorer;

import android.view.View;

/**
 * A folder of the dropdown navigation: closes the dropdown and shows that folder (the view's tag).
 */
final class NavigationClickListener implements View.OnClickListener {
	private final FileViewInteractionHub	hub;

	NavigationClickListener(FileViewInteractionHub hub) {
		this.hub = hub;
	}

	@Override
	public void onClick(View v) {
		hub.showDropdownNavigation(false);
		hub.setCurrentPath((String) v.getTag());
		hub.refreshFileList();
	}
}
