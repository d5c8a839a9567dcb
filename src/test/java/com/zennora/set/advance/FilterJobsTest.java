package com.zennora.set.advance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.widget.EditText;

import com.sydalia.ui.Main.MacroContent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.AppRun;
import device.Device;
import net.miStudy.fexplorer.ltegsmartfren.R;

/** Advanced settings (IP, URL and port filter, port forward) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FilterJobsTest {
	Device d;
	Activity a;

	@Before
	public void setUp() {
		d = AppRun.fresh(true);
	}

	/** Taps a list row, then the menu item (0 Edit, 1 Delete). */
	static void menu(android.widget.ListView list, int position, int item) {
		list.performItemClick(null, position, 0);
		AppRun.idle(50);
		shadowOf(AppRun.alert()).clickOnItem(item);
		AppRun.idle(50);
	}

	/** Fills the fields of the dialog showing, in order, and presses OK. */
	static AlertDialog fill(String... values) {
		AlertDialog dlg = AppRun.alert();
		List<EditText> fields = new ArrayList<>();
		AppRun.edits(dlg.getWindow().getDecorView(), fields);
		for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
		dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.idle(100);
		return dlg;
	}

	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void ipFilterLoadsEditsAndApplies() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_IPFilter);
		SetIpFilterLayout p = AppRun.find(a.getWindow().getDecorView(), SetIpFilterLayout.class);
		assertTrue(AppRun.until(() -> "192.168.1.20".equals(p.ipList.get(0)), 5000));
		assertEquals(10, p.ipList.size());
		assertTrue(p.enableCheckBox.isChecked());
		assertTrue(p.clearCacheNotice.isShown());
		menu(p.ipFilterListView, 2, 0);
		fill("192.168.1.30");
		menu(p.ipFilterListView, 1, 1);
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		Device.Request r = AppRun.last("wxml/set_ip.xml");
		assertEquals("1", r.get("enable"));
		assertNull(r.get("ip0"));
		assertEquals("192.168.1.30", r.get("ip1"));
		assertEquals("192.168.1.30", d.get("ip.1"));
		assertEquals("-", d.get("ip.0"));
		assertEquals(text(R.string.operation_succeeds), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void urlFilterLoadsEditsAndApplies() {
		d.set("url.enable", "0");
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_URLFilter);
		SetURLFilterLayout p = AppRun.find(a.getWindow().getDecorView(), SetURLFilterLayout.class);
		assertTrue(AppRun.until(() -> "www.example.com".equals(p.urls.get(0)), 5000));
		assertFalse(p.enableCheckBox.isChecked());
		assertFalse(p.urlListView.isShown());
		assertTrue(p.descriptionView.isShown());
		p.enableCheckBox.setChecked(true);
		assertTrue(p.urlListView.isShown());
		assertTrue(p.clearCacheNotice.isShown());
		menu(p.urlListView, 3, 0);
		fill("blocked.example.org");
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		Device.Request r = AppRun.last("wxml/set_url.xml");
		assertEquals("1", r.get("enable"));
		assertEquals("blocked.example.org", r.get("url2"));
		assertEquals("www.example.com", d.get("url.0"));
		assertEquals("blocked.example.org", d.get("url.2"));
		assertEquals("1", d.get("url.enable"));
	}

	@Test
	public void portFilterLoadsEditsDeletesAndApplies() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_PortFilter);
		SetPortFilterLayout p = AppRun.find(a.getWindow().getDecorView(), SetPortFilterLayout.class);
		assertTrue(AppRun.until(() -> p.portListView.cells.size() == 20, 5000));
		assertEquals("8000", p.portListView.cells.get(0));
		assertEquals("8080", p.portListView.cells.get(1));
		assertEquals(11, p.portListView.getAdapter().getCount());
		// "Edit" opens the range dialog with the rule's ports
		menu(p.portListView, 2, 0);
		AlertDialog dlg = fill("9000", "8999");
		assertEquals("End Port Must Greater than or Equal to Start Port!", ShadowToast.getTextOfLatestToast());
		assertTrue(dlg.isShowing());
		fill("9000", "9100");
		assertFalse(dlg.isShowing());
		menu(p.portListView, 1, 1);
		assertEquals("-", p.portListView.cells.get(0));
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		Device.Request r = AppRun.last("wxml/set_port.xml");
		assertEquals("1", r.get("mode"));
		assertNull(r.get("from0"));
		assertEquals("9000", r.get("from1"));
		assertEquals("9100", r.get("to1"));
		assertEquals("9000,9100", d.get("port.1"));
		assertEquals("-", d.get("port.0"));
	}

	@Test
	public void portForwardLoadsAddsEditsDeletesAndApplies() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_Portforward);
		SetPortForwardLayout p = AppRun.find(a.getWindow().getDecorView(), SetPortForwardLayout.class);
		assertTrue(AppRun.until(() -> p.forwardItems.size() == 2, 5000));
		assertEquals(5, p.rules.size());
		assertEquals("web", ((PortRule) p.rules.get(0)).cfgName);
		assertEquals("FC-DD-55-12-34-57", p.wifiDiskMac);
		assertTrue(p.wanIpView.isShown());
		assertTrue(p.wanIpView.getText().toString().contains("10.20.30.40:8080"));
		// a client starts a rule in the first empty slot, with its MAC
		p.forwardList.performItemClick(null, 1, 0);
		AppRun.idle(50);
		List<EditText> fields = new ArrayList<>();
		AppRun.edits(AppRun.alert().getWindow().getDecorView(), fields);
		assertEquals("A0B1C2D3E4F5", fields.get(1).getText().toString());
		fill("ssh", "A0B1C2D3E4F5", "22", "2222");
		PortRule added = (PortRule) p.rules.get(1);
		assertEquals("A0-B1-C2-D3-E4-F5", added.mac);
		assertEquals("22", added.localPort);
		// edit rule 1 (list position 2), then delete rule 0
		menu(p.ruleList, 2, 0);
		fill("ssh2", "A0B1C2D3E4F5", "22", "2223");
		assertEquals("2223", added.wanPort);
		menu(p.ruleList, 1, 1);
		assertEquals("-", ((PortRule) p.rules.get(0)).cfgName);
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		Device.Request r = AppRun.last("wxml/set_pf.xml");
		assertEquals("1", r.get("enable"));
		assertNull(r.get("cfg_name0"));
		assertEquals("ssh2", r.get("cfg_name1"));
		assertEquals("A0-B1-C2-D3-E4-F5", d.get("pf.1.mac_addr"));
		assertEquals("22", d.get("pf.1.rm"));
		assertEquals("2223", d.get("pf.1.um"));
		assertEquals("-", d.get("pf.0.cfg_name"));
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void ipFilterApplyRefusesInvalidAddress() {
		d.set("ip.3", "300.1.1.1");
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_IPFilter);
		SetIpFilterLayout p = AppRun.find(a.getWindow().getDecorView(), SetIpFilterLayout.class);
		assertTrue(AppRun.until(() -> "300.1.1.1".equals(p.ipList.get(3)), 5000));
		AppRun.click(a, "APPLY");
		AppRun.idle(300);
		assertEquals("Please Input Valid IP Address!", ShadowToast.getTextOfLatestToast());
		assertNull(AppRun.last("wxml/set_ip.xml"));
	}

	@Test
	public void portFilterRangeChecks() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_PortFilter);
		SetPortFilterLayout p = AppRun.find(a.getWindow().getDecorView(), SetPortFilterLayout.class);
		assertTrue(AppRun.until(() -> p.portListView.cells.size() == 20, 5000));
		menu(p.portListView, 3, 0);
		AlertDialog dlg = fill("100", "70000");
		assertEquals("Port number can't be greater than 65535.", ShadowToast.getTextOfLatestToast());
		fill("", "80");
		assertEquals("Please Input Valid Port!", ShadowToast.getTextOfLatestToast());
		fill("80", "80");
		assertFalse(dlg.isShowing());
		assertEquals("80", p.portListView.cells.get(4));
		// a bad pair loaded from the device blocks APPLY
		p.portListView.cells.set(6, "90");
		p.portListView.cells.set(7, "10");
		AppRun.click(a, "APPLY");
		assertEquals("End Port Must Greater than or Equal to Start Port!", ShadowToast.getTextOfLatestToast());
		assertNull(AppRun.last("wxml/set_port.xml"));
	}

	@Test
	public void portForwardRuleChecks() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_Portforward);
		SetPortForwardLayout p = AppRun.find(a.getWindow().getDecorView(), SetPortForwardLayout.class);
		assertTrue(AppRun.until(() -> p.forwardItems.size() == 2, 5000));
		String mac = "A0B1C2D3E4F5";
		String[][] bad = {
				{"x", "A0B1C2", "22", "2222", "Please Input Valid MAC Address!"},
				{"x", "FCDD55123457", "22", "2222", "MAC Reserved for WiFi Disk!"},
				{"x", mac, "22", "80", "WAN Port reserved for WiFi Disk!"},
				{"x", "10-20-30-40-50-60", "80", "2222", "Local Port duplicate!"},
				{"x", "10-20-30-40-50-60", "81", "8080", "WAN Port duplicate!"},
				{"x", mac, "70000", "2222", "Port number can't be greater than 65535."},
				{"x", mac, "-", "2222", "Please Input Valid Port!"}};
		for (String[] b : bad) {
			assertFalse(b[4], p.validateRule(b[0], b[1], b[2], b[3], 1));
			assertEquals(b[4], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(p.validateRule("x", mac, "22", "2222", 1));
		// the same port on both sides is a valid rule
		assertTrue(p.validateRule("x", mac, "2222", "2222", 1));
		assertTrue(p.validateRule("-", "-", "-", "-", 1));
		// the rule a dialog keeps open is not stored
		p.forwardList.performItemClick(null, 1, 0);
		AppRun.idle(50);
		AlertDialog dlg = fill("ssh", mac, "22", "80");
		assertTrue(dlg.isShowing());
		assertEquals("-", ((PortRule) p.rules.get(1)).cfgName);
	}

	@Test
	public void lostLoginAndFailedRequests() {
		Application app = RuntimeEnvironment.getApplication();
		d.loggedIn.clear();
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_URLFilter);
		assertTrue(AppRun.until(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.sydalia.webserver.auth.lost".equals(i.getAction())), 5000));
		// a save answered with the login page
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(() -> text(R.string.auth_lost).equals(ShadowToast.getTextOfLatestToast()), 5000));
		// no answer at all
		d.down = true;
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_Portforward);
		assertTrue(AppRun.until(() -> text(R.string.getting_data_failed).equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.sydalia.fail.get.data".equals(i.getAction())));
	}
}
