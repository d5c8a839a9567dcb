package com.sydalia.ui.Main;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/**
 * A page view hosted by CommonActNewActionBarWay under the platform ActionBar.
 */
public interface CurrentPage {
	void attachActionBar(ActionBar actionBar);

	Drawable getPageBackground();

	void onPageClose();
}
