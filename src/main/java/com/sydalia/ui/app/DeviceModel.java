package com.sydalia.ui.app;

/**
 * The device/skin models the app knows; AppContext.deviceModel holds the current one.
 */
public enum DeviceModel {
	HAIER_SMARTFREN_METRO, COMMON1_HAIER_SMART, HAIER_SMARTFREN_OPENGL, ZTE_MTS
}
