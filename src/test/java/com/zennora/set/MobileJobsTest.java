package com.zennora.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.sydalia.ui.Main.CommonActNewActionBarWay;
import com.sydalia.ui.Main.MacroContent;

import net.miStudy.fexplorer.ltegsmartfren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppRun;

/** STATUS, WIFI USERS and CONNECTION pages: polled from the stand-in, stopped on close. */
@RunWith(RobolectricTestRunner.class)
public class MobileJobsTest extends SettingsTestBase {

	static String text(android.widget.TextView v) {
		return v.getText().toString();
	}

	@Test
	public void statusPagePollsAndStopsOnClose() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_STATUS);
		NetworkStatusLayout p = AppRun.find(a.getWindow().getDecorView(), NetworkStatusLayout.class);
		DeviceStatusLayout s = p.statusLayout;
		assertTrue(AppRun.until(() -> text(s.userListText).equals("1"), 5000));
		assertEquals("LTE Only", text(s.networkModeText));
		assertEquals("LTE modem connected", text(s.networkStatusText));
		assertEquals("10.20.30.40", text(s.wanIpText));
		assertEquals(d.get("set.net_dns1") + "  " + d.get("set.net_dns2"), text(s.dnsText));
		assertEquals("On", text(s.wifiStatusText));
		assertTrue(AppRun.texts(a).contains("IP:192.168.1.100   MAC:AA-BB-CC-DD-EE-01"));
		// disconnected: WAN and DNS rows hidden; connected again: both back
		d.set("netstatus", "8");
		assertTrue(AppRun.until(() -> s.dnsLayout.getVisibility() == View.GONE, 5000));
		assertEquals(View.GONE, s.wanIpLayout.getVisibility());
		d.set("netstatus", "9");
		assertTrue(AppRun.until(() -> s.dnsLayout.getVisibility() == View.VISIBLE, 5000));
		assertEquals(View.VISIBLE, s.wanIpLayout.getVisibility());
		a.finish();
		assertTrue(AppRun.until(() -> !p.pollThread.isAlive(), 3000));
	}

	@Test
	public void wifiUsersPageShowsOnlyTheClients() {
		d.set("set.clients", "android-phone|192.168.1.100|AA-BB-CC-DD-EE-01;laptop|192.168.1.101|AA-BB-CC-DD-EE-02");
		a = AppRun.open(MacroContent.MACRO_CONTENT_WF_USR_STATUS);
		NetworkStatusLayout p = AppRun.find(a.getWindow().getDecorView(), NetworkStatusLayout.class);
		assertTrue(AppRun.until(() -> AppRun.texts(a).contains("laptop"), 5000));
		assertEquals(View.GONE, p.statusLayout.getVisibility());
		assertFalse(AppRun.texts(a).contains("Device Status"));
		a.finish();
		assertTrue(AppRun.until(() -> !p.pollThread.isAlive(), 3000));
	}

	@Test
	public void connectionPageConnectsDisconnectsAndClearsHistory() {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		CommonActNewActionBarWay.launch(SetMobileLayout.getClassName(home), home);
		a = AppRun.next(home);
		SetMobileLayout p = AppRun.find(a.getWindow().getDecorView(), SetMobileLayout.class);
		assertEquals("CONNECTION", String.valueOf(a.getActionBar().getTitle()));
		assertTrue(AppRun.until(() -> text(p.connectionStatusValue).equals("CONNECTED"), 5000));
		assertEquals("LTE", text(p.networkTypeValue));
		assertEquals("Smartfren", text(p.networkNameValue));
		assertEquals("1.2 MB", text(p.currentUsageView.uploadView));
		assertEquals("924 MB", text(p.totalUsageView.downloadView));
		assertEquals("Disconnect", text(p.connectButton));
		AppRun.click(a, "Disconnect");
		assertEquals("Disconnecting...", text(p.connectButton));
		assertTrue(AppRun.until(() -> text(p.connectButton).equals("Connect"), 5000));
		assertEquals("8", d.get("netstatus"));
		assertEquals("DISCONNECTED", text(p.connectionStatusValue));
		AppRun.click(a, "Connect");
		assertEquals("Connecting...", text(p.connectButton));
		assertTrue(AppRun.until(() -> text(p.connectButton).equals("Disconnect"), 5000));
		assertEquals("9", d.get("netstatus"));

		AppRun.click(a, "CLEAR HISTORY");
		confirm("Do you want to clear history record?");
		assertTrue(AppRun.until(() -> str(R.string.operation_succeeds).equals(toast()), 5000));
		assertTrue(AppRun.until(() -> text(p.totalUsageView.totalView).equals("0 B"), 5000));
		a.finish();
		assertTrue(AppRun.until(() -> !p.worker.isAlive(), 3000));
	}
}
