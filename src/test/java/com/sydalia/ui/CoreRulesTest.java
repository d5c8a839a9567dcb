package com.sydalia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.file.FileEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppRun;
import device.Device;

/**
 * The rules the core's jobs rest on: input checks, login-page detection, the scanners and the file
 * list parser of AppUtils, and the device requests of the HTTP helper.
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
	public void loginPageAndScanners() {
		assertTrue(AppUtils.isLoginHtml(Device.LOGIN_FORM));
		assertFalse(AppUtils.isLoginHtml("<xml><login>18</login></xml>"));

		XmlScanner scanner = new TagReader();
		scanner.text = "<mac>a</mac><mac>b</mac>";
		assertEquals("a", AppUtils.nextTagValue(scanner, "<mac>", "</mac>"));
		assertEquals("b", AppUtils.nextTagContent(scanner, "mac"));
		assertNull(AppUtils.consumeBetween(scanner, "<mac>", "</mac>"));

		FileEntry[] files = AppUtils.parseFileList("<init>1</init><cnt>2</cnt>"
				+ "<path>/sd/</path><name>a&amp;b.jpg</name><size>12</size>"
				+ "<path>/sd/</path><name>c</name><size>x</size>");
		assertEquals(2, files.length);
		assertEquals("a&b.jpg", files[0].name);
		assertEquals(12L, files[0].size);
		assertEquals(0L, files[1].size);
		assertNull(AppUtils.parseFileList("<init>0</init><cnt>0</cnt>"));
	}

	@Test
	public void httpResultCodes() {
		Device d = AppRun.device();
		AppRun.wifi();
		CurrentPage.setGatewayIp(AppUtils.getGatewayIp(RuntimeEnvironment.getApplication()));
		d.page("core_echo.xml", r -> "<xml><v>" + r.get("v") + "</v><host>" + r.headers.get("host") + "</host></xml>");

		StringBuffer form = new StringBuffer();
		Http.appendFirstField(form, "k", "1");
		Http.addEncodedParam(form, "v", "a&b c");
		HttpResponse2 ok = Http.post(MainActivity.getBaseUrl() + "core_echo.xml", form.toString());
		assertEquals(0, ok.code);
		assertEquals("a&b c", AppUtils.extractTag(ok.body, "v"));
		assertEquals(CurrentPage.getHost(), AppUtils.extractTag(ok.body, "host"));

		assertEquals(1, Http.get(MainActivity.getBaseUrl() + "core_missing.xml").code);
	}
}
