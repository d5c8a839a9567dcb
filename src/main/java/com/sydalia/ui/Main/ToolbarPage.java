package com.sydalia.ui.Main;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;

/**
 * A page view hosted by CommonActNew under an appcompat Toolbar.
 */
public interface ToolbarPage {
	void attachToolbar(Toolbar toolbar);

	Drawable getPageBackground();

	void onPageClose();
}
