package com.zennora.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.ProductType;

import net.miStudy.fexplorer.ltegsmartfren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.AppRun;

/** Settings (Network, MAC filter, quick setup) against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest extends SettingsTestBase {

	// ---------------------------------------------------------------- Network Setting

	@Test
	public void networkLoadsAndApplies() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_NETWORK);
		SettingNetworkLayout p = AppRun.find(a.getWindow().getDecorView(), SettingNetworkLayout.class);
		assertTrue(AppRun.until(() -> p.apnNameView.nameInput.length() > 0, 5000));
		assertTrue(p.manualButton.isChecked());
		assertEquals("Smartfren", p.apnNameView.nameInput.getText().toString());
		assertFalse(p.apnNameView.nameInput.isEnabled());
		assertEquals("smartfren", p.apnNameView.apnNameInput.getText().toString());
		assertTrue(p.apnNameView.numberInput.isShown());
		assertTrue(p.autoDnsButton.isChecked());
		assertEquals(View.GONE, p.primaryDnsLayout.getVisibility());
		assertEquals(0, p.ipModeSpinner.getSelectedItemPosition());
		p.apnNameView.apnSpinner.setSelection(1);
		AppRun.idle(100);
		assertEquals("APN 1", p.apnNameView.nameInput.getText().toString());
		assertTrue(p.apnNameView.nameInput.isEnabled());
		p.apnNameView.nameInput.setText("Work");
		p.apnNameView.userInput.setText("me");
		p.apnNameView.passwordInput.setText("pw");
		p.apnNameView.apnNameInput.setText("work.apn");
		p.manualDnsButton.setChecked(true);
		assertEquals(View.VISIBLE, p.primaryDnsLayout.getVisibility());
		p.primaryDnsEdit.setText("8.8.8.8");
		p.secondaryDnsEdit.setText("8.8.4.4");
		p.ipModeSpinner.setSelection(1);
		p.upnpEnableButton.setChecked(true);
		p.autoButton.setChecked(true);
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("Work|me|pw|work.apn|-", d.get("set.apn1"));
		assertEquals("1", d.get("set.apn_active"));
		assertEquals("1", d.get("set.dns_mode"));
		assertEquals("8.8.4.4", d.get("set.dns2"));
		assertEquals("0", d.get("set.ip_mode"));
		assertEquals("1", d.get("set.upnp"));
		assertEquals(str(R.string.operation_succeeds), toast());

		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_NETWORK);
		SettingNetworkLayout q = AppRun.find(a.getWindow().getDecorView(), SettingNetworkLayout.class);
		assertTrue(AppRun.until(() -> q.apnNameView.nameInput.length() > 0, 5000));
		assertEquals("Work", q.apnNameView.nameInput.getText().toString());
		assertEquals("8.8.8.8", q.primaryDnsEdit.getText().toString());
		assertEquals(View.VISIBLE, q.secondaryDnsLayout.getVisibility());
		assertTrue(q.autoButton.isChecked());
		// the STATUS page shows the DNS as set
		a = AppRun.open(MacroContent.MACRO_CONTENT_STATUS);
		DeviceStatusLayout s = AppRun.find(a.getWindow().getDecorView(), NetworkStatusLayout.class).statusLayout;
		assertTrue(AppRun.until(() -> s.dnsText.getText().toString().equals("8.8.8.8  8.8.4.4"), 5000));
	}

	@Test
	public void networkChecksApnNameAndDns() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_NETWORK);
		SettingNetworkLayout p = AppRun.find(a.getWindow().getDecorView(), SettingNetworkLayout.class);
		assertTrue(AppRun.until(() -> p.apnNameView.nameInput.length() > 0, 5000));
		p.manualDnsButton.setChecked(true);
		p.primaryDnsEdit.setText("8.8.8");
		p.secondaryDnsEdit.setText("8.8.4.4");
		AppRun.click(a, "APPLY");
		assertEquals("Please Input Valid DNS Address", toast());
		p.apnNameView.nameInput.setText("");
		AppRun.click(a, "APPLY");
		assertEquals("APN name too short", toast());
		assertFalse(d.received.stream().anyMatch(r -> r.path.equals("wxml/set_net.xml")));
		p.autoDnsButton.setChecked(true);
		assertEquals(View.GONE, p.primaryDnsLayout.getVisibility());
	}

	// ---------------------------------------------------------------- MAC filter

	@Test
	public void macFilterFillsSlotsFromClientsAndApplies() {
		d.set("set.mac_mode", "1");
		d.set("set.macs", "AA-BB-CC-DD-EE-09,-,-,-,-,-,-,-,-,-");
		a = AppRun.open(MacroContent.MACRO_CONTENT_SettingMACFilterSetting);
		SettingMacFilterSetting p = AppRun.find(a.getWindow().getDecorView(), SettingMacFilterSetting.class);
		assertTrue(AppRun.until(() -> p.macListView != null, 5000));
		assertEquals(1, p.filterModeSpinner.getSelectedItemPosition());
		assertEquals(View.VISIBLE, p.macPanel.getVisibility());
		assertTrue(AppRun.texts(a).contains("IP:192.168.1.100   MAC:AA-BB-CC-DD-EE-01"));
		// a tapped client goes into the first free slot, once
		p.macListView.performItemClick(null, 1, 0);
		p.macListView.performItemClick(null, 1, 0);
		assertEquals("AA-BB-CC-DD-EE-01", p.macAddresses.get(1));
		assertEquals("-", p.macAddresses.get(2));
		// a slot edited through its dialog: invalid input is refused, a valid one stored as AA-BB-..
		p.macPanel.clientList.performItemClick(null, 3, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		EditText text = AppRun.find(input.getWindow().getDecorView(), EditText.class);
		text.setText("xyz");
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle(100);
		assertEquals("Please Input Valid MAC Address", toast());
		text.setText("00112233445a");
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle(100);
		assertEquals("00-11-22-33-44-5A", p.macAddresses.get(2));
		// Delete empties slot 0
		p.macPanel.clientList.performItemClick(null, 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("-", p.macAddresses.get(0));
		p.filterModeSpinner.setSelection(2);
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("2", d.get("set.mac_mode"));
		assertEquals("-,AA-BB-CC-DD-EE-01,00-11-22-33-44-5A,-,-,-,-,-,-,-", d.get("set.macs"));
	}

	@Test
	public void macFilterRefusesDuplicatesAndHidesSlotsWhenDisabled() {
		d.set("set.mac_mode", "2");
		d.set("set.macs", "AA-BB-CC-DD-EE-09,AA-BB-CC-DD-EE-09,-,-,-,-,-,-,-,-");
		a = AppRun.open(MacroContent.MACRO_CONTENT_SettingMACFilterSetting);
		SettingMacFilterSetting p = AppRun.find(a.getWindow().getDecorView(), SettingMacFilterSetting.class);
		assertTrue(AppRun.until(() -> p.macListView != null, 5000));
		AppRun.click(a, "APPLY");
		assertEquals("MAC Address Duplicate", toast());
		assertFalse(d.received.stream().anyMatch(r -> r.path.equals("wxml/set_mac.xml")));
		p.filterModeSpinner.setSelection(0);
		AppRun.idle(100);
		assertEquals(View.GONE, p.macPanel.getVisibility());
		p.macListView.performItemClick(null, 1, 0);
		assertEquals("-", p.macAddresses.get(2));
	}

	@Test
	public void macFilterSaveWithLoginFormAnswerMeansAuthLost() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_SettingMACFilterSetting);
		SettingMacFilterSetting p = AppRun.find(a.getWindow().getDecorView(), SettingMacFilterSetting.class);
		assertTrue(AppRun.until(() -> p.macListView != null, 5000));
		d.loggedIn.clear();
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(() -> str(R.string.auth_lost).equals(toast()), 5000));
		assertFalse(a.isFinishing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.sydalia.webserver.auth.lost".equals(i.getAction())));
	}

	// ---------------------------------------------------------------- quick setup (non-LTE line)

	@Test
	public void quickSetupLoadsAndSubmits() {
		d.set("set.apn_active", "1");
		d.set("set.apn1", "Work|me|pw|work.apn|-");
		AppUtils.environment = ProductType.prod_6600;
		try {
			a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), QuickSetupAct.class).putExtra("mode", (byte) 1));
			QuickSetupLayout p = AppRun.find(a.getWindow().getDecorView(), QuickSetupLayout.class);
			assertTrue(AppRun.until(() -> p.apnAdapter != null && p.wifiKeyInput.length() > 0, 5000));
			assertEquals("Smartfren-M2Y", p.ssidInput.getText().toString());
			assertTrue(p.broadcastOnRadio.isChecked());
			assertEquals(3, p.authModeSpinner.getSelectedItemPosition());
			assertEquals(1, p.apnSpinner.getSelectedItemPosition());
			AppRun.idle(100);
			assertEquals("Work", p.apnNameInput.getText().toString());
			assertTrue(p.dialModeOtherRadio.isChecked());
			assertTrue(p.submitButton.isEnabled());
			p.ssidInput.setText("Cafe");
			p.broadcastOffRadio.setChecked(true);
			p.dialModeZeroRadio.setChecked(true);
			p.userInput.setText("you");
			AppRun.click(a, "APPLY");
			assertTrue(AppRun.until(a::isFinishing, 5000));
			assertEquals("Cafe", d.get("set.ssid"));
			assertEquals("0", d.get("set.brd"));
			assertEquals("0", d.get("set.dial_mode"));
			assertEquals("Work|you|pw|work.apn|-", d.get("set.apn1"));
			assertEquals(str(R.string.operation_succeeds), toast());
		} finally {
			AppUtils.environment = ProductType.prod_LTE;
		}
	}

	@Test
	public void clientListParsing() {
		String two = "<user_cnt>2</user_cnt><name>a</name><ip>1.1.1.1</ip><mac>M1</mac>"
				+ "<name>b</name><ip>2.2.2.2</ip><mac>M2</mac><name>c</name><ip>3.3.3.3</ip><mac>M3</mac>";
		assertEquals(2, ClientEntry.parse(two).size());
		assertEquals("M2", ((ClientEntry) ClientEntry.parse(two).get(1)).mac);
		// "-" ends the list; an empty count is no list
		assertEquals(1, ClientEntry.parse(two.replace("M2", "-")).size());
		assertEquals(null, ClientEntry.parse("<user_cnt></user_cnt>"));
		// the other product line counts one more
		AppUtils.environment = ProductType.prod_6600;
		try {
			assertEquals(3, ClientEntry.parse(two).size());
		} finally {
			AppUtils.environment = ProductType.prod_LTE;
		}
	}
}
