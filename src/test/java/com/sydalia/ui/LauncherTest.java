package com.sydalia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppRun;
import device.Device;

/**
 * App start-up: the launcher shows "Connecting Device", asks the device (the Wi-Fi's gateway)
 * for its title page, then opens the home screen with CON=true and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void probesDeviceThenOpensHome() {
		Device d = AppRun.device();
		AppRun.wifi();
		Context ctx = RuntimeEnvironment.getApplication();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		int asked = d.received.size();
		MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertTrue(AppRun.texts(a).contains("Connecting Device"));

		assertTrue(AppRun.until(() -> shadowOf(a).peekNextStartedActivity() != null, 8000));
		Intent home = shadowOf(a).peekNextStartedActivity();
		assertEquals("zallaVel.MetroMainAct", home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("CON", false));
		assertTrue(a.isFinishing());
		Device.Request title = d.received.stream().skip(asked)
				.filter(r -> r.path.equals("mark_title.w.xml")).findFirst().get();
		assertEquals(CurrentPage.getHost(), title.headers.get("host"));
	}
}
