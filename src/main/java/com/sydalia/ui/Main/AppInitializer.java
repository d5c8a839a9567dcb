package com.sydalia.ui.Main;

import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.app.DeviceModel;
import com.sydalia.ui.config.DeviceConfig;
import com.sydalia.ui.config.DeviceTimeType;
import com.sydalia.ui.style.StyleManager;

/**
 * The app's one start-up init (App.onCreate, and again from the home screen through AppInit);
 * it runs once.
 */
public final class AppInitializer {
	static boolean done = false;

	public static synchronized void init() {
		if (done)
			return;
		done = true;
		AppContext.deviceModel = DeviceModel.HAIER_SMARTFREN_METRO;
		AppContext.currentModel = AppContext.deviceModel;
		StyleManager.styleType = AppContext.deviceModel;
		DeviceConfig.timeType = DeviceTimeType.TIME_HAIER_SMARTFREN_711;
	}

	private AppInitializer() {
	}
}
