package com.sydalia.ui.config;

/**
 * The app's context under this package's name; all of it is com.sydalia.ui.app.AppContext.
 */
public class AppContext extends com.sydalia.ui.app.AppContext {
	private AppContext() {
	}
}
