package com.sydalia.ui.config;

/**
 * The device firmware family, told apart by the status page: 9X07 devices send a desc tag.
 */
public enum DeviceTimeType {
	TIME_HAIER_SMARTFREN_711, TIME_HAIER_SMARTFREN_9X07_START
}
