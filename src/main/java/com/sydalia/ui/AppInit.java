package com.sydalia.ui;

import com.sydalia.ui.Main.AppInitializer;

/**
 * The app's start-up init, under the name the home screen calls it by.
 */
public final class AppInit
{
	public static void init()
	{
		AppInitializer.init();
	}
}
