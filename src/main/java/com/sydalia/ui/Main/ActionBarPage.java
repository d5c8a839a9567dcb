package com.sydalia.ui.Main;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/**
 * The same page contract as CurrentPage under the names SetMobileLayout implements.
 */
public interface ActionBarPage extends CurrentPage {
	void applyActionBar(ActionBar actionBar);

	Drawable getIcon();

	void cancelPolling();

	default void attachActionBar(ActionBar actionBar) {
		applyActionBar(actionBar);
	}

	default Drawable getPageBackground() {
		return getIcon();
	}

	default void onPageClose() {
		cancelPolling();
	}
}
