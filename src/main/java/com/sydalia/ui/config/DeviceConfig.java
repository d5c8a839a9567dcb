package com.sydalia.ui.config;

/**
 * Facts about the device that the status poll finds out.
 */
public final class DeviceConfig {
	public static DeviceTimeType timeType = DeviceTimeType.TIME_HAIER_SMARTFREN_711;

	/** the first-run guide pictures of the file manager are shown */
	public static boolean isGuideEnabled() {
		return true;
	}

	private DeviceConfig() {
	}
}
