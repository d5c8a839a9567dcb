package com.zennora.set.advance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.sydalia.ui.Main.MacroContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.AppRun;
import device.Device;

/** Advanced settings (DHCP, PIN, WPS, WDS, DDNS) against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvancedJobsTest {
	Device d;
	Activity a;

	@Before
	public void setUp() {
		d = AppRun.fresh(true);
	}

	@After
	public void tearDown() {
		AppRun.finish();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String message(AlertDialog dlg) {
		return String.valueOf(org.robolectric.Shadows.shadowOf(dlg).getMessage());
	}

	static void press(AlertDialog dlg, int which) {
		dlg.getButton(which).performClick();
		AppRun.idle(100);
	}

	// ---------------------------------------------------------------- DHCP

	@Test
	public void dhcpLoadsEditsAndApplies() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_DHCP);
		SetDHCPLayout p = AppRun.find(a.getWindow().getDecorView(), SetDHCPLayout.class);
		assertTrue(AppRun.until(() -> p.leaseTimeInput.getText().toString().equals("86400"), 5000));
		assertEquals("192.168.1.1", p.ipAddressInput.getText().toString());
		assertTrue(p.enableRadio.isChecked());
		// a new server address moves the range into its subnet
		p.ipAddressInput.setText("10.0.5.1");
		assertEquals("10.0.5.100", p.startIpInput.getText().toString());
		assertEquals("10.0.5.200", p.endIpInput.getText().toString());
		p.leaseTimeInput.setText("3600");
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("10.0.5.1", d.get("dhcp.srv_ip"));
		assertEquals("10.0.5.100", d.get("dhcp.start"));
		assertEquals("3600", d.get("dhcp.time"));
		assertEquals("1", d.get("dhcp.enable"));
		assertEquals(a.getString(net.miStudy.fexplorer.ltegsmartfren.R.string.operation_succeeds), toast());
	}

	@Test
	public void dhcpAsksBeforeTurningTheServerOff() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_DHCP);
		SetDHCPLayout p = AppRun.find(a.getWindow().getDecorView(), SetDHCPLayout.class);
		assertTrue(AppRun.until(() -> p.enableRadio.isChecked(), 5000));
		AppRun.idle(600);
		p.disableRadio.performClick();
		AlertDialog ask = AppRun.alert();
		assertTrue(message(ask).startsWith("If the Dynamic Host Configuration Protocol(DHCP) server is disabled"));
		press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(p.enableRadio.isChecked());
		assertEquals(View.VISIBLE, p.leaseTimeRow.getVisibility());
		p.disableRadio.performClick();
		press(AppRun.alert(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(View.GONE, p.startIpRow.getVisibility());
		// off: an invalid range is replaced by the subnet's .100/.200 and sent with enable=0
		p.startIpInput.setText("");
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("0", d.get("dhcp.enable"));
		assertEquals("192.168.1.100", d.get("dhcp.start"));
	}

	@Test
	public void dhcpChecksLeaseAddressesAndMask() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_DHCP);
		SetDHCPLayout p = AppRun.find(a.getWindow().getDecorView(), SetDHCPLayout.class);
		assertTrue(AppRun.until(() -> p.leaseTimeInput.length() > 0, 5000));
		AppRun.idle(600);
		String[][] cases = {
				// lease, ip, mask, start, end, message
				{"59", "192.168.1.1", "255.255.255.0", "192.168.1.100", "192.168.1.200", "Number need between 60 to 2147483647."},
				{"2147483648", "192.168.1.1", "255.255.255.0", "192.168.1.100", "192.168.1.200", "Number need between 60 to 2147483647."},
				{"60", "192.168.1.256", "255.255.255.0", "192.168.1.100", "192.168.1.200", "Please Input Valid IP!"},
				{"60", "192.168.1.1", "255.255.255.7", "192.168.1.100", "192.168.1.200", "Please Input Valid Subnet Mask!"},
				{"60", "192.168.1.1", "255.255.255.0", "192.168.1.100", "192.168.1.", "Please Input Valid IP!"},
				{"60", "192.168.1.1", "255.255.255.0", "192.168.1.200", "192.168.1.100", "End IP must greater than Start IP!"},
				{"10000000000", "192.168.1.1", "255.255.255.0", "192.168.1.100", "192.168.1.200", "Please Input Valid Number!"},
		};
		for (String[] c : cases) {
			p.leaseTimeInput.setText(c[0]);
			p.ipAndMaskLoaded = true;
			p.ipAddressInput.setText(c[1]);
			p.subnetMaskInput.setText(c[2]);
			p.startIpLoaded = true;
			p.startIpInput.setText(c[3]);
			p.endIpLoaded = true;
			p.endIpInput.setText(c[4]);
			ShadowToast.reset();
			p.apply();
			assertEquals(c[0] + "/" + c[1] + "/" + c[2] + "/" + c[4], c[5], toast());
		}
		// a lease out of range is cleared; nothing reached the device
		p.leaseTimeInput.setText("59");
		p.apply();
		assertEquals("", p.leaseTimeInput.getText().toString());
		assertEquals(null, AppRun.last("wxml/set_dhcp.xml"));
	}

	@Test
	public void dhcpSaveAfterTheSessionIsLostSaysSo() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_DHCP);
		SetDHCPLayout p = AppRun.find(a.getWindow().getDecorView(), SetDHCPLayout.class);
		assertTrue(AppRun.until(() -> p.leaseTimeInput.length() > 0 && !loading(), 5000));
		d.loggedIn.clear();
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(() -> !loading(), 5000));
		assertEquals(a.getString(net.miStudy.fexplorer.ltegsmartfren.R.string.auth_lost), toast());
		assertTrue(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.sydalia.webserver.auth.lost".equals(i.getAction())));
		assertEquals("192.168.1.1", d.get("dhcp.srv_ip"));
	}

	@Test
	public void dhcpStartAndEndKeepTheServerPrefix() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_DHCP);
		SetDHCPLayout p = AppRun.find(a.getWindow().getDecorView(), SetDHCPLayout.class);
		assertTrue(AppRun.until(() -> p.endIpInput.length() > 0, 5000));
		p.startIpInput.setText("172.16.0.5");
		assertEquals("192.168.1.", p.startIpInput.getText().toString());
		p.endIpInput.setText("192.168");
		assertEquals("192.168.1.", p.endIpInput.getText().toString());
		p.startIpInput.setText("192.168.1.7");
		assertEquals("192.168.1.7", p.startIpInput.getText().toString());
	}

	// ---------------------------------------------------------------- WPS

	static boolean loading() {
		return com.sydalia.ui.LoadingDialog.getDialog() != null && com.sydalia.ui.LoadingDialog.getDialog().isShowing();
	}

	SetWPSLayout openWps() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_WPS);
		SetWPSLayout p = AppRun.find(a.getWindow().getDecorView(), SetWPSLayout.class);
		assertTrue(AppRun.until(() -> !loading() && d.asked("mark_set_wifi.w.xml"), 5000));
		AppRun.idle(300);
		return p;
	}

	@Test
	public void wpsLoadsAndSwitchesOff() {
		SetWPSLayout p = openWps();
		assertTrue(p.wpsEnableButton.isChecked());
		assertTrue(p.pinEdit.isEnabled());
		p.wpsDisableButton.performClick();
		AppRun.click(a, "APPLY");
		assertTrue(ShadowToast.showedToast("Wifi would restart.Please take care."));
		assertTrue(AppRun.until(() -> !loading(), 5000));
		assertEquals("0", d.get("wps.state"));
		assertEquals(a.getString(net.miStudy.fexplorer.ltegsmartfren.R.string.operation_succeeds), toast());
		// the radios show what was applied, and the PIN entry is off with WPS
		assertTrue(p.wpsDisableButton.isChecked());
		assertFalse(p.pinEdit.isEnabled());
	}

	@Test
	public void wpsLocksItsControlsForAnUnsupportedSecurityMode() {
		d.set("set.sec", "1");
		SetWPSLayout p = openWps();
		assertFalse(p.applyButton.isEnabled());
		assertFalse(p.startButton.isEnabled());
		assertFalse(p.wpsEnableButton.isEnabled());
		assertFalse(p.pinEdit.isEnabled());
	}

	@Test
	public void wpsPushButtonCountsDownUntilTheDeviceEndsIt() {
		openWps();
		AppRun.click(a, "START");
		assertTrue(AppRun.until(() -> d.asked("wps_end.w.xml"), 3000));
		assertEquals("1", AppRun.last("wxml/wps.xml").get("start"));
		assertTrue(AppRun.texts(a).contains("Please Press The WPS Key Of Your Device.Remain 120s"));
		AlertDialog pbc = AppRun.alert();
		assertFalse(org.robolectric.Shadows.shadowOf(pbc).isCancelable());
		d.set("wps.end", "1");
		assertTrue(AppRun.until(() -> !pbc.isShowing(), 3000));
		// STOP ends it from the phone
		AppRun.click(a, "START");
		AppRun.click(a, "STOP");
		assertTrue(AppRun.until(() -> AppRun.last("wxml/wps.xml").get("stop") != null, 3000));
		assertFalse(AppRun.alert() != null && AppRun.alert().isShowing());
		assertEquals("1", d.get("wps.end"));
	}

	@Test
	public void wpsHomeTileRunsThePushButton() {
		zallaVel.MetroMainAct home = (zallaVel.MetroMainAct) AppRun.launch();
		a = home;
		assertTrue(AppRun.until(home::isLoggedIn, 5000));
		home.onMenuItemSelected(0, zallaVel.MetroItemType.wps_pbc.ordinal());
		assertTrue(AppRun.until(() -> "0".equals(d.get("wps.end")) && d.asked("wps_end.w.xml")
				&& AppRun.texts(home).stream().anyMatch(t -> t.startsWith("Please Press The WPS Key Of Your Device.Remain")), 3000));
		d.set("wps.end", "1");
		assertTrue(AppRun.until(() -> AppRun.texts(home).stream().noneMatch(t -> t.startsWith("Please Press")), 3000));
	}

	@Test
	public void wpsPinStartsAfterTheChecksumRules() {
		SetWPSLayout p = openWps();
		p.pinEdit.setText("123");
		assertFalse(p.pinSubmitButton.isEnabled());
		// 8 digits with a wrong check digit: the user is asked; Cancel sends nothing
		p.pinEdit.setText("12345678");
		assertTrue(p.pinSubmitButton.isEnabled());
		p.pinSubmitButton.performClick();
		AlertDialog ask = AppRun.alert();
		assertEquals("Checksum failed! Use PIN anyway? ", message(ask));
		press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(null, AppRun.last("wxml/wps.xml"));
		// a valid 8-digit PIN starts at once and the wait lasts until the device ends WPS
		p.pinEdit.setText("12345670");
		p.pinSubmitButton.performClick();
		assertTrue(AppRun.until(() -> d.asked("wps_end.w.xml"), 3000));
		assertEquals("12345670", AppRun.last("wxml/wps.xml").get("pin"));
		assertTrue(loading());
		d.set("wps.end", "1");
		assertTrue(AppRun.until(() -> !loading(), 3000));
		// a 4-digit PIN has no check digit: sent without asking
		p.pinEdit.setText("1234");
		p.pinSubmitButton.performClick();
		assertTrue(AppRun.until(() -> "1234".equals(d.get("wps.pin")), 3000));
		// Checksum failed, confirmed: sent anyway
		d.set("wps.end", "1");
		assertTrue(AppRun.until(() -> !loading(), 3000));
		p.pinEdit.setText("12345678");
		p.pinSubmitButton.performClick();
		press(AppRun.alert(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(AppRun.until(() -> "12345678".equals(d.get("wps.pin")), 3000));
		d.set("wps.end", "1");
		assertTrue(AppRun.until(() -> !loading(), 3000));
	}

	// ---------------------------------------------------------------- WDS

	SetWDSLayout openWds() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_WDS);
		SetWDSLayout p = AppRun.find(a.getWindow().getDecorView(), SetWDSLayout.class);
		assertTrue(AppRun.until(() -> !loading() && d.asked("mark_set_wds.w.xml"), 5000));
		return p;
	}

	@Test
	public void wdsLoadsAddsAndDeletesClients() {
		d.set("set.mode", "3");
		d.set("wds.clients", "001122AABBCC|Office");
		SetWDSLayout p = openWds();
		assertTrue(p.enableButton.isChecked());
		assertTrue(AppRun.texts(a).contains("Comment:Office"));
		assertTrue(AppRun.texts(a).contains("Mac Address:00-11-22-AA-BB-CC   Tx Rate:Auto"));
		p.macInput.setText("aa:bb:cc:dd:ee:01");
		assertFalse(p.addButton.isEnabled());
		p.commentInput.setText("Cam");
		assertTrue(p.addButton.isEnabled());
		AppRun.click(a, "ADD");
		assertTrue(AppRun.until(() -> p.entries.size() == 2 && !loading(), 5000));
		assertEquals("001122AABBCC|Office;AABBCCDDEE01|Cam", d.get("wds.clients"));
		assertEquals("", p.macInput.getText().toString());
		// the first client row (position 1, under the hint) is removed after a confirm
		p.deviceList.performItemClick(null, 1, 0);
		AlertDialog ask = AppRun.alert();
		assertEquals(a.getString(net.miStudy.fexplorer.ltegsmartfren.R.string.operation_delete_confirm_message), message(ask));
		press(ask, DialogInterface.BUTTON_POSITIVE);
		assertTrue(AppRun.until(() -> p.entries.size() == 1 && !loading(), 5000));
		assertEquals("AABBCCDDEE01|Cam", d.get("wds.clients"));
	}

	@Test
	public void wdsRefusesDuplicatesAndANinthClient() {
		d.set("set.mode", "2");
		StringBuilder eight = new StringBuilder();
		for (int i = 0; i < 7; i++) eight.append(i == 0 ? "" : ";").append("00112233440").append(i).append("|c").append(i);
		d.set("wds.clients", eight.toString());
		SetWDSLayout p = openWds();
		p.macInput.setText("00-11-22-33-44-01");
		p.commentInput.setText("again");
		AppRun.click(a, "ADD");
		assertEquals("MAC Address Duplicate!", toast());
		p.macInput.setText("001122334499");
		AppRun.click(a, "ADD");
		assertTrue(AppRun.until(() -> p.entries.size() == 8 && !loading(), 5000));
		p.macInput.setText("00112233449A");
		p.commentInput.setText("ninth");
		AppRun.click(a, "ADD");
		assertEquals("Unable to add, maximum only support up to 8 device clients.", toast());
		assertEquals(8, d.get("wds.clients").split(";").length);
		// an invalid MAC keeps ADD off
		p.macInput.setText("00112233449G");
		assertFalse(p.addButton.isEnabled());
	}

	@Test
	public void wdsSwitchesAndRestartsWifiAfterAConfirm() {
		d.set("set.mode", "3");
		SetWDSLayout p = openWds();
		p.disableButton.performClick();
		AppRun.click(a, "APPLY");
		AlertDialog ask = AppRun.alert();
		assertEquals("The Wi-Fi module might be reset, it will cause the Wi-Fi disconnection.Sure to continue?", message(ask));
		press(ask, DialogInterface.BUTTON_POSITIVE);
		assertTrue(AppRun.until(() -> "0".equals(d.get("wds.state")) && !loading(), 5000));
		assertTrue(p.disableButton.isChecked());
		assertFalse(p.macInput.isEnabled());
		AppRun.click(a, "RESTART WIFI");
		assertEquals("Do you want to restart Wi-Fi to Apply?", message(AppRun.alert()));
		press(AppRun.alert(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(AppRun.until(() -> "1".equals(d.get("wds.restarts")) && !loading(), 5000));
		assertEquals(a.getString(net.miStudy.fexplorer.ltegsmartfren.R.string.operation_succeeds), toast());
	}

	@Test
	public void wdsSearchListsAccessPointsAndPicksAMac() {
		d.set("set.mode", "3");
		SetWDSLayout p = openWds();
		AppRun.click(a, "SEARCH");
		assertTrue(AppRun.until(() -> AppRun.texts(a).contains("Lobby"), 5000));
		assertTrue(AppRun.texts(a).contains("MAC:00:11:22:33:44:55"));
		assertTrue(AppRun.texts(a).contains("Channel:6"));
		assertTrue(AppRun.texts(a).contains("Signal:-71"));
		ScanResultListView list = AppRun.find(AppRun.alert().getWindow().getDecorView(), ScanResultListView.class);
		list.performItemClick(null, 1, 0);
		assertEquals("66:77:88:99:AA:BB", p.macInput.getText().toString());
	}

	@Test
	public void wdsInputsStayOffOutsideWdsModes() {
		d.set("set.mode", "0");
		SetWDSLayout p = openWds();
		assertFalse(p.macInput.isEnabled());
		assertFalse(p.searchButton.isEnabled());
		assertFalse(p.restartButton.isEnabled());
	}

	// ---------------------------------------------------------------- PIN

	SetPinLayout openPin() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_PIN);
		SetPinLayout p = AppRun.find(a.getWindow().getDecorView(), SetPinLayout.class);
		assertTrue(AppRun.until(() -> !loading() && d.asked("mark_set_pin.w.xml"), 5000));
		return p;
	}

	@Test
	public void pinChangesThePinOfAnUnlockedSim() {
		SetPinLayout p = openPin();
		assertEquals("Disable PIN", p.pinOperationAdapter.getText2(0));
		assertEquals("Change PIN", p.pinOperationAdapter.getText2(1));
		assertEquals("Remaining of attempts:3", p.remainingAttemptsText.getText().toString());
		p.operationSpinner.setSelection(1);
		AppRun.idle(100);
		assertEquals(View.VISIBLE, p.newPinRow.getVisibility());
		p.pinInput.setText("1234");
		p.newPinInput.setText("4321");
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("2", AppRun.last("wxml/set_pin.xml").get("action"));
		assertEquals("4321", d.get("sim.pin"));
	}

	@Test
	public void pinWrongCodeIsRefusedAndCountsDown() {
		SetPinLayout p = openPin();
		p.pinInput.setText("12");
		AppRun.click(a, "APPLY");
		assertEquals("PIN too short", toast());
		p.pinInput.setText("0000");
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(() -> p.remainingAttemptsText.getText().toString().equals("Remaining of attempts:2"), 5000));
		assertEquals(a.getString(net.miStudy.fexplorer.ltegsmartfren.R.string.operation_failed), toast());
		assertEquals("", p.pinInput.getText().toString());
		assertEquals("1", AppRun.last("wxml/set_pin.xml").get("action"));
		assertEquals("1", d.get("sim.state"));
	}

	@Test
	public void pinEnablesVerifiesAndUnlocksByPuk() {
		d.set("sim.state", "0");
		SetPinLayout p = openPin();
		assertEquals("Enable PIN", p.pinOperationAdapter.getText2(0));
		p.pinInput.setText("1234");
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("1", d.get("sim.state"));

		// PIN required: the home's status bar says so, opens the page, and follows the verify
		d.set("sim.state", "2");
		Activity home = AppRun.launch();
		assertTrue(AppRun.until(() -> AppRun.find(home, "PIN Locked") != null && ((zallaVel.MetroMainAct) home).isLoggedIn(), 5000));
		AppRun.click(home, "PIN Locked");
		a = AppRun.next(home);
		p = AppRun.find(a.getWindow().getDecorView(), SetPinLayout.class);
		assertTrue(AppRun.until(() -> !loading() && d.asked("mark_set_pin.w.xml"), 5000));
		assertEquals("Verify PIN", p.pinOperationAdapter.getText2(0));
		p.pinInput.setText("1234");
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("3", AppRun.last("wxml/set_pin.xml").get("action"));
		assertTrue(AppRun.until(() -> AppRun.find(home, "PIN Locked") == null && AppRun.find(home, "Smartfren") != null, 4000));

		d.set("sim.state", "3");
		SetPinLayout q = openPin();
		assertEquals("Unlock By PUK", q.pinOperationAdapter.getText2(0));
		assertEquals("PUK Code", q.pinLabel.getText().toString());
		assertEquals("New PIN Code", q.newPinLabel.getText().toString());
		assertEquals("Remaining of attempts:10", q.remainingAttemptsText.getText().toString());
		q.pinInput.setText("1234567");
		q.newPinInput.setText("5555");
		AppRun.click(a, "APPLY");
		assertEquals("PUK length error", toast());
		q.pinInput.setText("12345678");
		q.newPinInput.setText("555");
		AppRun.click(a, "APPLY");
		assertEquals("PIN too short", toast());
		q.newPinInput.setText("5555");
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("4", AppRun.last("wxml/set_pin.xml").get("action"));
		assertEquals("5555", d.get("sim.pin"));
		assertEquals("1", d.get("sim.state"));
	}

	@Test
	public void pinPageSaysWhenTheSimIsMissing() {
		d.set("sim.state", "-");
		openPin();
		AlertDialog sim = AppRun.alert();
		assertEquals("SIM card dose not exist,please check it.", message(sim));
		press(sim, DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	// ---------------------------------------------------------------- DDNS

	SetDDNSLayout openDdns() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_Advance_DDNS);
		SetDDNSLayout p = AppRun.find(a.getWindow().getDecorView(), SetDDNSLayout.class);
		assertTrue(AppRun.until(() -> !loading() && d.asked("mark_set_ddns.w.xml"), 5000));
		return p;
	}

	@Test
	public void ddnsLoadsAppliesAndShowsTheNewState() {
		SetDDNSLayout p = openDdns();
		assertFalse(p.enableCheckBox.isChecked());
		assertEquals(View.GONE, p.domainRow.getVisibility());
		p.enableCheckBox.performClick();
		assertEquals(View.VISIBLE, p.domainRow.getVisibility());
		p.serverSpinner.setSelection(1);
		p.domainInput.setText("home.dyndns.org");
		p.usernameInput.setText("me");
		p.passwordInput.setText("secret");
		AppRun.click(a, "Show Password");
		assertTrue(p.passwordInput.getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
		AppRun.click(a, "Apply");
		assertTrue(AppRun.until(() -> p.stateLabel.getText().toString().equals("OK") && !loading(), 5000));
		assertEquals(d.get("ddns.wan_ip"), p.ipLabel.getText().toString());
		assertEquals("1", d.get("ddns.enable"));
		assertEquals("dyndns.com", d.get("ddns.server"));
		assertEquals("home.dyndns.org", d.get("ddns.domain"));
		assertEquals("me", d.get("ddns.user"));
		assertEquals("secret", d.get("ddns.pwd"));
	}

	@Test
	public void ddnsShowsBlockedStatesAndApplyFailure() {
		d.set("ddns.enable", "1");
		d.set("ddns.server", "oray.com");
		d.set("ddns.state", "3");
		d.set("ddns.ip", "10.1.1.1");
		SetDDNSLayout p = openDdns();
		// OK needs all three credentials
		assertEquals("Block", p.stateLabel.getText().toString());
		assertEquals("oray.com", p.serverAdapter.getSelectedText());
		d.down = true;
		AppRun.click(a, "Apply");
		assertTrue(AppRun.until(() -> AppRun.alert() != null && "Setting Apply Fail!".equals(message(AppRun.alert())), 20000));
	}
}
