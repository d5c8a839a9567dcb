package com.sydalia.ui.style;

import com.sydalia.ui.app.DeviceModel;

/**
 * The app's context under the style name; all of it is com.sydalia.ui.app.AppContext.
 */
public class StyleManager extends com.sydalia.ui.app.AppContext {
	public static DeviceModel styleType = DeviceModel.HAIER_SMARTFREN_METRO;

	private StyleManager() {
	}
}
