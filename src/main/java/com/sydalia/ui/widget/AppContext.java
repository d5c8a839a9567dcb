package com.sydalia.ui.widget;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The app's context under this package's name; all of it is com.sydalia.ui.app.AppContext.
 */
public class AppContext extends com.sydalia.ui.app.AppContext {
	private AppContext() {
	}

	public static TextView createApplyButton(Context context) {
		return createButton(context);
	}

	public static void styleListView(ListView listView) {
		applyListStyle(listView);
	}
}
