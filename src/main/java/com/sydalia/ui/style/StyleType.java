package com.sydalia.ui.style;

import com.sydalia.ui.app.DeviceModel;

/**
 * The styles, one for each model; the same values as app.DeviceModel.
 */
public final class StyleType {
	public static final DeviceModel HAIER_SMARTFREN_METRO = DeviceModel.HAIER_SMARTFREN_METRO;
	public static final DeviceModel COMMON1_HAIER_SMART = DeviceModel.COMMON1_HAIER_SMART;

	private StyleType() {
	}
}
