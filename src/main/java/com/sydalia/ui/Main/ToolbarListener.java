package com.sydalia.ui.Main;

import android.app.Activity;
import android.view.View;

/**
 * The Toolbar's navigation click acts as back.
 */
final class ToolbarListener implements View.OnClickListener {
	final Activity activity;

	ToolbarListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
