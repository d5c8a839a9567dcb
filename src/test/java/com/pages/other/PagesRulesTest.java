package com.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sydalia.ui.CurrentPage;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.AppRun;
import device.Device;

/** The rules the update and About pages rest on: FOTA states, progress, failures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesRulesTest {
	Device d;
	Activity a;
	PageUpdate page;

	@Before
	public void setUp() {
		d = AppRun.device();
		d.reset();
		AppRun.wifi();
		CurrentPage.setGatewayIp(AppRun.ip());
		a = Robolectric.buildActivity(Activity.class).setup().get();
		page = new PageUpdate(a);
		page.stopDotTimer();
		a.setContentView(page);
		// the timer's first poll (state 0) and the current-version fetch it starts
		AppRun.until(() -> d.asked("wxml/fota_op.xml"), 3000);
		AppRun.idle(100);
	}

	@After
	public void tearDown() {
		d.down = false;
	}

	/** One poll of wxml/fota_state.xml, on this (the UI) thread. */
	void poll(String state, String check, String dl, String install) {
		d.set("fota_state", state);
		d.set("fota_check_result", check);
		d.set("fota_dl_result", dl);
		d.set("fota_install_result", install);
		new FotaStatePollTask(page).run();
	}

	List<String> broadcasts() {
		List<String> out = new ArrayList<>();
		for (Intent i : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			out.add(i.getAction());
		}
		return out;
	}

	@Test
	public void fotaStatesDriveThePage() {
		d.set("fota_size", "2048");
		d.set("fota_dl_done", "512");
		poll("2", "-1", "1", "-1");
		assertEquals("DOWNLOAD", page.dialogTitle.getText().toString());
		assertEquals("25%", page.progressText.getText().toString());
		assertTrue(page.dialogPauseButton.isShown());
		poll("2", "-1", "4", "-1");
		assertTrue(page.dialogResumeButton.isShown());
		assertFalse(page.dialogPauseButton.isShown());
		d.set("fota_install_progress", "30");
		poll("3", "-1", "-1", "1");
		assertEquals("INSTALL", page.dialogTitle.getText().toString());
		poll("3", "-1", "-1", "5");
		assertTrue(page.dialogMessage.getText().toString().startsWith("Install Error.\nPower Low!"));
		page.dialogCancelButton.performClick();
		assertTrue(AppRun.until(() -> page.downloadDialog == null, 3000));
		assertEquals("0", d.get("fota_state"));
		poll("1", "-1", "-1", "-1");
		assertEquals("Download interrupted!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, page.downloadDialog);
		poll("1", "1", "-1", "-1");
		assertEquals("No update", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void progressTextCyclesDotsAndStopsAtHundred() {
		page.showDialog(1);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			page.setProgress(40);
			texts.add(page.progressText.getText().toString());
		}
		assertEquals(List.of("40%", "40%.", "40%..", "40%...", "40%"), texts);
		page.setProgress(100);
		assertEquals("100%", page.progressText.getText().toString());
		assertEquals(100, page.progressBar.getProgress());
	}

	@Test
	public void failuresAreBroadcast() {
		d.down = true;
		page.retryCount = 2;
		for (int i = 0; i < 9; i++) new FotaStatePollTask(page).run();
		assertFalse(broadcasts().contains("com.sydalia.fail.get.data"));
		new FotaStatePollTask(page).run();
		assertTrue(broadcasts().contains("com.sydalia.fail.get.data"));
		page.retryCount = 4;
		new FotaStatePollTask(page).run();
		assertTrue(broadcasts().contains("broadcast_action.reboot_device"));

		shadowOf((Application) RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		PageAbout about = new PageAbout(a);
		new AboutLoader(about).run();
		assertTrue(broadcasts().contains("com.sydalia.fail.get.data"));
	}
}
