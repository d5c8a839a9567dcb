package com.sydalia.ui.theme;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

/**
 * The app's context under this package's name; all of it is com.sydalia.ui.app.AppContext.
 */
public class AppContext extends com.sydalia.ui.app.AppContext {
	private AppContext() {
	}

	public static int getPanelColor(Context context) {
		return getThemeColor(context);
	}

	public static int getBackgroundColor(Context context) {
		return getThemeColor(context);
	}

	public static void applyStyle(View view) {
		applyBackground(view);
	}

	public static void styleList(ListView listView) {
		applyListStyle(listView);
	}

	public static void register(ListView listView) {
		applyListStyle(listView);
	}
}
