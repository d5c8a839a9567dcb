package com.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sydalia.ui.CurrentPage;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.miStudy.fexplorer.ltegsmartfren.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.AppRun;
import device.Device;
import zallaVel.MetroMainAct;
import zallaVel.MySmartfrenView;

/** The About, update, web, operator and profile pages against the device stand-in, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesJobsTest {
	Device d;
	Activity a;

	@Before
	public void setUp() {
		d = AppRun.device();
		d.reset();
		AppRun.wifi();
		CurrentPage.setGatewayIp(AppRun.ip());
	}

	@After
	public void tearDown() {
		PageUpdate page = a == null ? null : find(a.getWindow().getDecorView(), PageUpdate.class);
		if (page != null) page.stopDotTimer();
	}

	/** The page as the app opens it: CommonActivity with the CONTENT extra. */
	static Activity open(MacroContent content) {
		return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
				.putExtra("CONTENT", content.ordinal()));
	}

	static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null) return t;
			}
		}
		return null;
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	List<String> fotaCommands() {
		List<String> out = new ArrayList<>();
		for (Device.Request r : d.received) {
			if (r.path.equals("wxml/fota_op.xml")) out.addAll(r.params.keySet());
		}
		return out;
	}

	@Test
	public void aboutShowsEachValueInItsRow() {
		a = open(MacroContent.MACRO_CONTENT_ABOUT);
		assertTrue(AppRun.until(() -> text(a.findViewById(R.id.t7_1)).length() > 0, 5000));
		assertEquals("HW_V1.0", text(a.findViewById(R.id.t2_1)));
		assertEquals("WEBUI_V1.2.0", text(a.findViewById(R.id.t3_1)));
		assertEquals("SW_V2.3.1", text(a.findViewById(R.id.t4_1)));
		assertEquals("00:11:22:33:44:55", text(a.findViewById(R.id.t5_1)));
		assertEquals("510090123456789", text(a.findViewById(R.id.t6_1)));
		assertEquals("867530012345678", text(a.findViewById(R.id.t7_1)));
	}

	@Test
	public void fotaRunsFromCheckToInstalledAndReboot() {
		d.set("fota_size", "1572864"); // shown in MB, cut to two decimals
		d.set("fota_note", "Bug fixes.\\r\\nFaster."); // the note's CRLF shows as a line break
		a = open(MacroContent.MACRO_CONTENT_FOTA);
		PageUpdate page = find(a.getWindow().getDecorView(), PageUpdate.class);
		assertTrue(AppRun.until(() -> text(page.currentVersionText).equals("Current Version: SW_V2.3.1"), 5000));
		AppRun.click(a, "Check Version");
		assertTrue(AppRun.until(() -> text(page.checkButton).equals("Update Now"), 6000));
		assertEquals("New Version: SW_V2.4.0\nSize: 1.5M\nDate: 2015-06-01 10:00:00", text(page.newVersionText));
		assertEquals("Bug fixes.\nFaster.", text(page.releaseNoteText));
		AppRun.click(a, "Update Now");
		assertTrue(AppRun.until(() -> page.dialogPauseButton.isShown() && "2".equals(d.get("fota_state")), 5000));
		AppRun.click(a, "Pause");
		assertTrue(AppRun.until(() -> page.dialogResumeButton.isShown(), 3000));
		assertEquals("4", d.get("fota_dl_result"));
		AppRun.click(a, "Resume");
		assertTrue(AppRun.until(() -> text(page.dialogTitle).equals("INSTALL") && text(page.progressText).startsWith("50%"), 8000));
		assertTrue(AppRun.until(() -> page.dialogRebootButton.isShown(), 6000));
		assertTrue(text(page.dialogMessage).contains("upgrade to new version: SW_V2.4.0"));
		AppRun.click(a, "Reboot");
		assertTrue(AppRun.until(() -> page.downloadDialog == null && d.get("fota_state").equals("0"), 3000));
		assertEquals("SW_V2.4.0", d.get("fota_curr_ver"));
		// the device goes away: its failed polls make the page take it as restarting and close
		assertTrue(AppRun.texts(a).contains("Device is restarting."));
		assertTrue(AppRun.until(a::isFinishing, 16000));
		assertEquals(List.of("curr", "check", "note", "download", "pause", "resume", "reboot"),
				new ArrayList<>(new LinkedHashSet<>(fotaCommands())));
	}

	@Test
	public void fotaCancelsADownloadAndAnUpdate() {
		d.set("fota_state", "2");
		d.set("fota_dl_result", "4");
		d.set("fota_dl_done", "5242880");
		a = open(MacroContent.MACRO_CONTENT_FOTA);
		PageUpdate page = find(a.getWindow().getDecorView(), PageUpdate.class);
		assertTrue(AppRun.until(() -> page.dialogCancelButton != null && page.dialogCancelButton.isShown()
				&& text(page.progressText).startsWith("50%"), 5000));
		AppRun.click(a, "Cancel");
		assertTrue(AppRun.until(() -> page.downloadDialog == null, 3000));
		assertEquals("0", d.get("fota_state"));
		assertEquals("Check Version", text(page.checkButton));
		AppRun.click(a, "Check Version");
		assertTrue(AppRun.until(() -> page.cancelButton.isShown(), 6000));
		AppRun.click(a, "Cancel");
		assertTrue(AppRun.until(() -> text(page.checkButton).equals("Check Version") && d.get("fota_state").equals("0"), 3000));
		assertTrue(fotaCommands().containsAll(List.of("cancel_dl", "uncheck")));
	}

	@Test
	public void webPageLoadsTheOperatorAddress() {
		a = open(MacroContent.MACRO_CONTENT_WEB_RTC);
		WebView web = find(a.getWindow().getDecorView(), WebView.class);
		assertEquals("http://www.operator.example", shadowOf(web).getLastLoadedUrl());
	}

	static String row(ListView lv, int i, int id) {
		return text(lv.getAdapter().getView(i, null, lv).findViewById(id));
	}

	@Test
	public void networkOperatorsSearchRegisterAndRoaming() {
		d.set("op_roam", "1");
		d.set("op_mode", "1");
		MetroMainAct.connected = false;
		a = open(MacroContent.MACRO_CONTENT_Setting_Advance_NetworkOperators);
		RadioButton roamOn = a.findViewById(R.id.rb2);
		RadioButton manual = a.findViewById(R.id.rb4);
		assertTrue(AppRun.until(() -> roamOn.isChecked() && manual.isChecked() && a.findViewById(R.id.btn).isShown(), 5000));
		AppRun.click(a, "Search");
		ListView lv = a.findViewById(R.id.lv);
		assertTrue(AppRun.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3, 5000));
		assertEquals("1", d.get("op_search"));
		assertEquals("Telkomsel", row(lv, 1, R.id.tv1));
		assertEquals("Registered", row(lv, 0, R.id.tv2));
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.btn).performClick();
		assertTrue(AppRun.until(() -> row(lv, 1, R.id.tv2).equals("Registered"), 5000));
		assertEquals("51010", d.get("op_reg"));
		assertEquals("Available", row(lv, 0, R.id.tv2));
		a.findViewById(R.id.rb1).performClick();
		assertTrue(AppRun.until(() -> "0".equals(d.get("op_roam")), 5000));
		AppRun.idle(300);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.llCenetr).getVisibility());
	}

	@Test
	public void updateReminderOpensTheUpdatePage() {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("UpdateReceiver", 0).edit().putBoolean("update_on", true).commit();
		app.sendBroadcast(new Intent("com.sydalia.update.available").setPackage(app.getPackageName()));
		AppRun.idle(100);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("System update available", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle(100);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals("com.sydalia.ui.Main.CommonActivity", next.getComponent().getClassName());
		assertEquals(MacroContent.MACRO_CONTENT_FOTA.ordinal(), next.getIntExtra("CONTENT", -1));
	}

	@Test
	public void profilePageGetsTheDeviceIdentity() {
		a = Robolectric.buildActivity(Activity.class).setup().get();
		MySmartfrenView.showProfileLoading(a);
		assertTrue(AppRun.until(() -> shadowOf(a).peekNextStartedActivity() != null, 5000));
		Activity page = AppRun.next(a);
		assertEquals("imsi=510090123456789&imei=867530012345678", page.getIntent().getStringExtra("PARAMETER0"));
		assertTrue(find(page.getWindow().getDecorView(), MySmartfrenView.class) != null);
		assertTrue(LoadingDialog.getDialog().isShowing());
	}
}
