package com.sydalia.ui.core;

import com.sydalia.ui.Main.AppInitializer;

/**
 * The app's context under this package's name; all of it is com.sydalia.ui.app.AppContext.
 */
public class AppContext extends com.sydalia.ui.app.AppContext {
	private AppContext() {
	}

	public static void init() {
		AppInitializer.init();
	}
}
