package com.sydalia.ui.app;

/**
 * The models under the name QuickAccessBar uses; the same values as DeviceModel.
 */
public final class ME {
	public static final DeviceModel HAIER_SMARTFREN_METRO = DeviceModel.HAIER_SMARTFREN_METRO;
	public static final DeviceModel COMMON1_HAIER_SMART = DeviceModel.COMMON1_HAIER_SMART;
	public static final DeviceModel HAIER_SMARTFREN_OPENGL = DeviceModel.HAIER_SMARTFREN_OPENGL;
	public static final DeviceModel ZTE_MTS = DeviceModel.ZTE_MTS;

	private ME() {
	}
}
