package com.sydalia.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * The rules the core's jobs rest on: the input checks of AppUtils, and its raw image decode.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

	@Test
	public void inputChecks() {
		assertTrue(AppUtils.isValidIp("192.168.0.1"));
		assertFalse(AppUtils.isValidIp("256.1.1.1"));
		assertFalse(AppUtils.isValidIp("01.1.1.1"));
		assertFalse(AppUtils.isValidIp("1.2.3"));
		assertTrue(AppUtils.isValidMac("00:1A:2b:3C:4d:5E"));
		assertTrue(AppUtils.isValidMac("001a2b3c4d5e"));
		assertFalse(AppUtils.isValidMac("ZZZZZZZZZZZZ"));
		assertFalse(AppUtils.isValidMac("00:1A:2B"));
		assertTrue(AppUtils.isValidSubnetMask("255.255.255.0"));
		assertFalse(AppUtils.isValidSubnetMask("0.255.255.0"));
		assertFalse(AppUtils.isValidSubnetMask("255.255.253.0"));
	}

	@Test
	public void rawImageDecodesAfterItsBoundsAreRead() {
		assertNotNull(AppUtils.decodeSampledRaw(RuntimeEnvironment.getApplication(), R.drawable.hanicon_pic));
	}
}
