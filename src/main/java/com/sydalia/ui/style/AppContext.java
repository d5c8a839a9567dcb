package com.sydalia.ui.style;

import android.view.View;
import android.widget.ListView;

/**
 * The app's context under this package's name; all of it is com.sydalia.ui.app.AppContext.
 */
public class AppContext extends com.sydalia.ui.app.AppContext {
	private AppContext() {
	}

	public static void applyTheme(View view) {
		applyBackground(view);
	}

	public static void applyPanelStyle(ListView listView) {
		applyListStyle(listView);
	}
}
