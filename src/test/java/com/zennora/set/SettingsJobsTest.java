package com.zennora.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.SMS.SMSLayout;


import net.miStudy.fexplorer.ltegsmartfren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.AppRun;
import style2.NotifactionLayout;

/** Settings (Quick Setting, Wi-Fi, Admin, SMS, Storage) against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends SettingsTestBase {
	// ---------------------------------------------------------------- Quick Setting

	@Test
	public void quickSettingLoadsAndSaves() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_SettingBasicSetting);
		SettingBasicSetting p = AppRun.find(a.getWindow().getDecorView(), SettingBasicSetting.class);
		assertTrue(AppRun.until(() -> p.keyEdit.getText().toString().equals("12345678"), 5000));
		assertEquals("Smartfren-M2Y", p.ssidEdit.getText().toString());
		assertEquals("admin", p.passwordEdit.getText().toString());
		assertEquals(1, p.securitySpinner.getSelectedItemPosition());
		assertTrue(AppRun.until(() -> LoadingDialog.getDialog() == null, 3000));
		p.ssidEdit.setText("HomeNet");
		p.keyEdit.setText("abcdefgh");
		AppRun.click(a, "APPLY");
		confirm(WIFI_RESET);
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("HomeNet", d.get("set.ssid"));
		assertEquals("abcdefgh", d.get("set.key"));
		assertEquals("3", d.get("set.sec"));
		assertEquals("1", d.get("set.restarts"));
		assertEquals(str(R.string.operation_succeeds), toast());
		assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("END?", false));
	}

	@Test
	public void quickSettingSecureOnAnOpenDeviceSendsWpa2() {
		d.set("set.sec", "0");
		a = AppRun.open(MacroContent.MACRO_CONTENT_SettingBasicSetting);
		SettingBasicSetting p = AppRun.find(a.getWindow().getDecorView(), SettingBasicSetting.class);
		assertTrue(AppRun.until(() -> p.modeAdapter != null, 5000));
		assertEquals(View.GONE, p.keyLayout.getVisibility());
		p.securitySpinner.setSelection(1);
		AppRun.idle(100);
		assertEquals(View.VISIBLE, p.keyLayout.getVisibility());
		p.keyEdit.setText("abcdefgh");
		AppRun.click(a, "APPLY");
		confirm(WIFI_RESET);
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("3", d.get("set.sec"));
		assertEquals("2", d.get("set.wpa"));
	}

	@Test
	public void quickSettingChecksItsFields() {
		d.set("set.sec", "1");
		d.set("set.key", "abcde");
		a = AppRun.open(MacroContent.MACRO_CONTENT_SettingBasicSetting);
		SettingBasicSetting p = AppRun.find(a.getWindow().getDecorView(), SettingBasicSetting.class);
		assertTrue(AppRun.until(() -> p.keyEdit.length() == 5, 5000));
		String[][] cases = {
				// ssid, key, password, toast
				{"HomeNet", "abcdef", "admin", "KEY WEP length must be 5 or 13"},
				{"Hom", "abcdefghijklm", "admin", "ssid too short"},
				{"HomeNet", "abcde", "adm", "login password length at least 5"},
		};
		for (String[] c : cases) {
			p.ssidEdit.setText(c[0]);
			p.keyEdit.setText(c[1]);
			p.passwordEdit.setText(c[2]);
			AppRun.click(a, "APPLY");
			assertEquals(c[3], toast());
		}
		d.set("set.sec", "3");
		BasicSettingsCache.secMode = "3";
		p.passwordEdit.setText("admin");
		p.keyEdit.setText("1234567");
		AppRun.click(a, "APPLY");
		assertEquals("Wi-Fi key length at least 8", toast());
		assertFalse(d.received.stream().anyMatch(r -> r.path.equals("wxml/setting_basic.xml")));
	}

	// ---------------------------------------------------------------- Wi-Fi Setting

	@Test
	public void wifiSettingLoadsAndApplies() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_SettingWIFISetting);
		SettingWifiSetting p = AppRun.find(a.getWindow().getDecorView(), SettingWifiSetting.class);
		assertTrue(AppRun.until(() -> p.securityAdapter != null, 5000));
		assertEquals("Smartfren-M2Y", p.ssidEdit.getText().toString());
		assertEquals(6, p.channelSpinner.getSelectedItemPosition());
		assertEquals(3, p.securitySpinner.getSelectedItemPosition());
		assertEquals(1, p.wpaSpinner.getSelectedItemPosition());
		assertEquals(9, p.maxUserSpinner.getSelectedItemPosition());
		assertTrue(p.wifiEnableButton.isChecked());
		assertTrue(p.broadcastEnableButton.isChecked());
		assertEquals("12345678", p.keyEdit.getText().toString());
		assertNull(LoadingDialog.getDialog());
		p.ssidEdit.setText("Office");
		p.channelSpinner.setSelection(11);
		p.broadcastDisableButton.setChecked(true);
		p.maxUserSpinner.setSelection(4);
		AppRun.click(a, "APPLY");
		confirm(WIFI_RESET);
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("Office", d.get("set.ssid"));
		assertEquals("11", d.get("set.ch"));
		assertEquals("0", d.get("set.brd"));
		assertEquals("5", d.get("set.max"));
		assertEquals("1", d.get("set.restarts"));
		assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("END?", false));
	}

	@Test
	public void wifiSettingChecksKeysBySecurityMode() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_SettingWIFISetting);
		SettingWifiSetting p = AppRun.find(a.getWindow().getDecorView(), SettingWifiSetting.class);
		assertTrue(AppRun.until(() -> p.securityAdapter != null, 5000));
		Object[][] cases = {
				// security position, ssid, key, toast
				{1, "Office", "abcdef", "KEY WEP length must be 5 or 13"},
				{3, "Office", "abcdefg", "KEY too short(Minimum 8 characters)."},
				{0, "Off", "", "ssid too short"},
		};
		for (Object[] c : cases) {
			p.securitySpinner.setSelection((Integer) c[0]);
			AppRun.idle(50);
			p.ssidEdit.setText((String) c[1]);
			p.keyEdit.setText((String) c[2]);
			AppRun.click(a, "APPLY");
			assertEquals(c[3], toast());
		}
		// WEP and Disabled hide the WPA option; Disabled hides the key rows too
		assertEquals(View.GONE, p.keyLayout.getVisibility());
		assertEquals(View.GONE, p.wpaLayout.getVisibility());
		p.securitySpinner.setSelection(2);
		AppRun.idle(50);
		assertEquals(View.VISIBLE, p.wpaLayout.getVisibility());
		assertFalse(d.received.stream().anyMatch(r -> r.path.equals("wxml/setting_wifi.xml")));
	}

	@Test
	public void wifiSettingLoginFormAnswerMeansAuthLost() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_SettingWIFISetting);
		SettingWifiSetting p = AppRun.find(a.getWindow().getDecorView(), SettingWifiSetting.class);
		assertTrue(AppRun.until(() -> p.securityAdapter != null, 5000));
		d.loggedIn.clear();
		AppRun.click(a, "APPLY");
		confirm(WIFI_RESET);
		assertTrue(AppRun.until(() -> str(R.string.auth_lost).equals(toast()), 5000));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.sydalia.webserver.auth.lost".equals(i.getAction())));
		assertNull(LoadingDialog.getDialog());
		assertEquals("Smartfren-M2Y", d.get("set.ssid"));
	}

	// ---------------------------------------------------------------- Admin Setting

	@Test
	public void adminLoadsAndApplies() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_ADMIN);
		SettingAdminSetting p = AppRun.find(a.getWindow().getDecorView(), SettingAdminSetting.class);
		assertTrue(AppRun.until(() -> p.powerSaveAdapter != null, 5000));
		assertEquals("admin", p.usernameInput.getText().toString());
		assertEquals("admin", p.passwordInput.getText().toString());
		assertEquals(1, p.timeoutSpinner.getSelectedItemPosition());
		assertEquals(0, p.powerSaveSpinner.getSelectedItemPosition());
		p.usernameInput.setText("owner");
		p.passwordInput.setText("secret1");
		p.timeoutSpinner.setSelection(2);
		p.powerSaveSpinner.setSelection(3);
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("owner", d.get("admin_user"));
		assertEquals("secret1", d.get("admin_password"));
		assertEquals("10", d.get("set.timeout"));
		assertEquals("30", d.get("set.power_save"));
		assertEquals(str(R.string.operation_succeeds), toast());
		assertNull(LoadingDialog.getDialog());
	}

	@Test
	public void adminChecksUserAndPassword() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_ADMIN);
		SettingAdminSetting p = AppRun.find(a.getWindow().getDecorView(), SettingAdminSetting.class);
		assertTrue(AppRun.until(() -> p.powerSaveAdapter != null, 5000));
		p.usernameInput.setText("adm");
		AppRun.click(a, "APPLY");
		assertEquals("Username too short", toast());
		p.usernameInput.setText("admin");
		p.passwordInput.setText("1234");
		AppRun.click(a, "APPLY");
		assertEquals("Password too short", toast());
		assertFalse(d.received.stream().anyMatch(r -> r.path.equals("wxml/set_sys.xml")));
	}

	@Test
	public void adminRebootsAndRestoresFactoryDefaults() {
		d.set("set.ssid", "Changed");
		d.rebootMs = 300;
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_ADMIN);
		SettingAdminSetting p = AppRun.find(a.getWindow().getDecorView(), SettingAdminSetting.class);
		assertTrue(AppRun.until(() -> p.powerSaveAdapter != null, 5000));
		AppRun.click(a, "RESET");
		confirm("The device will be reset,Do you want to continue?");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("1", d.get("set.reboots"));
		assertEquals("Changed", d.get("set.ssid"));
		assertNull(LoadingDialog.getDialog());
		assertTrue(AppRun.until(() -> !d.down, 3000));

		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_ADMIN);
		SettingAdminSetting q = AppRun.find(a.getWindow().getDecorView(), SettingAdminSetting.class);
		assertTrue(AppRun.until(() -> q.powerSaveAdapter != null, 5000));
		AppRun.click(a, "FACTORY DEFAULT SETTING");
		confirm("All the device setting will be reset to factory default setting,Do you want to continue?");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("Smartfren-M2Y", d.get("set.ssid"));
		assertTrue(d.loggedIn.isEmpty());
		assertEquals(str(R.string.operation_succeeds), toast());
		assertNull(LoadingDialog.getDialog());
	}

	@Test
	public void adminResetFailureAndTimeout() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_Setting_ADMIN);
		SettingAdminSetting p = AppRun.find(a.getWindow().getDecorView(), SettingAdminSetting.class);
		assertTrue(AppRun.until(() -> p.powerSaveAdapter != null, 5000));
		d.page("wxml/set_restore.xml", r -> "<xml><reset>0</reset></xml>");
		AppRun.click(a, "RESET");
		confirm("The device will be reset,Do you want to continue?");
		assertTrue(AppRun.until(() -> str(R.string.operation_failed).equals(toast()), 5000));
		assertFalse(a.isFinishing());
		d.down = true;
		AppRun.click(a, "RESET");
		confirm("The device will be reset,Do you want to continue?");
		assertTrue(AppRun.until(() -> "Operation time out.It might have succeeded.".equals(toast()), 25000));
		assertNull(LoadingDialog.getDialog());
	}

	// ---------------------------------------------------------------- SMS Setting

	@Test
	public void smsLoadsAndSaves() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_SettingSMSSetting);
		SettingSMSSetting p = AppRun.find(a.getWindow().getDecorView(), SettingSMSSetting.class);
		assertTrue(AppRun.until(() -> p.reportDisableButton.isChecked(), 5000));
		assertTrue(p.autoDeleteEnableButton.isChecked());
		p.reportEnableButton.setChecked(true);
		p.autoDeleteDisableButton.setChecked(true);
		AppRun.click(a, "Apply");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("1", d.get("set.sms_report"));
		assertEquals("0", d.get("set.sms_del"));
		assertEquals(str(R.string.operation_succeeds), toast());
	}

	// ---------------------------------------------------------------- SMS inbox

	/** A message that arrives while the inbox is open, deleted from the dialog it pops up in. */
	@Test
	public void smsInboxDropsANewMessageDeletedFromItsDialog() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_SMSLayout);
		assertTrue(AppRun.until(() -> AppRun.texts(a).toString().contains("Welcome"), 5000));
		d.set("sms", "3|+6281100003|2026-12-17 08:00|0|New offer\n" + d.get("sms"));
		// what the inbox's watcher does every 10 s
		NotifactionLayout.loadSms(a, AppRun.find(a.getWindow().getDecorView(), SMSLayout.class));
		AppRun.idle(100);
		AppRun.click(a, "Delete");
		assertTrue(AppRun.until(() -> !d.get("sms").contains("New offer"), 5000));
		assertTrue(AppRun.until(() -> !AppRun.texts(a).toString().contains("New offer"), 5000));
	}

	// ---------------------------------------------------------------- Storage Setting

	@Test
	public void storageLoadsAndSaves() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_StorageSMSSetting);
		SettingStorageSetting p = AppRun.find(a.getWindow().getDecorView(), SettingStorageSetting.class);
		assertTrue(AppRun.until(() -> p.usernameEdit.length() > 0, 5000));
		AppRun.idle(100);
		assertEquals("storage", p.usernameEdit.getText().toString());
		assertEquals(1, p.modeSpinner.getSelectedItemPosition());
		assertEquals(View.GONE, p.addressLayout.getVisibility());
		p.usernameEdit.setText("cloud");
		p.passwordEdit.setText("cloud99");
		p.modeSpinner.setSelection(2);
		AppRun.idle(100);
		assertEquals(View.VISIBLE, p.addressLayout.getVisibility());
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("cloud", d.get("set.sd_user"));
		assertEquals("cloud99", d.get("set.sd_pwd"));
		assertEquals("2", d.get("set.sd_mode"));

		// internet storage shows the WAN address; local-only SD (state 2) forces Local
		a = AppRun.open(MacroContent.MACRO_CONTENT_StorageSMSSetting);
		SettingStorageSetting q = AppRun.find(a.getWindow().getDecorView(), SettingStorageSetting.class);
		assertTrue(AppRun.until(() -> q.addressView.length() > 0, 5000));
		assertEquals("http://10.20.30.40", q.addressView.getText().toString());
		d.set("sd_st", "2");
		a = AppRun.open(MacroContent.MACRO_CONTENT_StorageSMSSetting);
		SettingStorageSetting s = AppRun.find(a.getWindow().getDecorView(), SettingStorageSetting.class);
		assertTrue(AppRun.until(() -> "0".equals(s.storageMode), 5000));
		assertEquals(0, s.modeSpinner.getSelectedItemPosition());
	}

	@Test
	public void storageChecksUserAndPassword() {
		a = AppRun.open(MacroContent.MACRO_CONTENT_StorageSMSSetting);
		SettingStorageSetting p = AppRun.find(a.getWindow().getDecorView(), SettingStorageSetting.class);
		assertTrue(AppRun.until(() -> p.usernameEdit.length() > 0, 5000));
		p.usernameEdit.setText("usr");
		AppRun.click(a, "APPLY");
		assertEquals("Storage username too short", toast());
		p.usernameEdit.setText("user1");
		p.passwordEdit.setText("pw");
		AppRun.click(a, "APPLY");
		assertEquals("Storage password too short", toast());
		d.page("wxml/set_sd.xml", r -> "<xml><rlogin_username>0</rlogin_username></xml>");
		p.passwordEdit.setText("pass1");
		AppRun.click(a, "APPLY");
		assertTrue(AppRun.until(() -> str(R.string.operation_failed).equals(toast()), 5000));
		assertFalse(a.isFinishing());
	}

	// ---------------------------------------------------------------- refused fetches

	@Test
	public void settingPagesReportAFetchTheDeviceAnswersWithAnError() {
		Object[][] pages = {
				{MacroContent.MACRO_CONTENT_SettingBasicSetting, "mark_set_basic.w.xml"},
				{MacroContent.MACRO_CONTENT_Setting_ADMIN, "mark_set_sys.w.xml"},
				{MacroContent.MACRO_CONTENT_SettingSMSSetting, "mark_set_sms.w.xml"},
				{MacroContent.MACRO_CONTENT_SettingMACFilterSetting, "mark_set_mac.w.xml"},
				{MacroContent.MACRO_CONTENT_Setting_NETWORK, "mark_set_net.w.xml"}};
		for (Object[] page : pages) {
			// the stand-in answers 500
			d.page((String) page[1], r -> {
				throw new IllegalStateException("refused");
			});
			ShadowToast.reset();
			a = AppRun.open((MacroContent) page[0]);
			assertTrue((String) page[1], AppRun.until(() -> str(R.string.getting_data_failed).equals(toast()), 5000));
			assertNull(LoadingDialog.getDialog());
			AppRun.finish();
		}
	}
}
