package com.sydalia.ui.config;


/**
 * The models as this package names them; the same values as app.DeviceModel, which AppContext.deviceModel holds.
 */
public final class DeviceModel {
	public static final com.sydalia.ui.app.DeviceModel HAIER_SMARTFREN_METRO = com.sydalia.ui.app.DeviceModel.HAIER_SMARTFREN_METRO;
	public static final com.sydalia.ui.app.DeviceModel COMMON1_HAIER_SMART = com.sydalia.ui.app.DeviceModel.COMMON1_HAIER_SMART;
	public static final com.sydalia.ui.app.DeviceModel HAIER_SMARTFREN_OPENGL = com.sydalia.ui.app.DeviceModel.HAIER_SMARTFREN_OPENGL;
	public static final com.sydalia.ui.app.DeviceModel ZTE_MTS = com.sydalia.ui.app.DeviceModel.ZTE_MTS;

	private DeviceModel() {
	}
}
