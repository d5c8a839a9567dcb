package com.zennora.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.file.HTTPShare.HttpShareXml;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import app.AppRun;
import device.Device;

/** What the settings tests share: the stand-in logged in, pages opened as the app opens them. */
public abstract class SettingsTestBase {
	Device d;
	Activity a;

	@Before
	public void setUp() {
		d = AppRun.fresh(false);
		// logged in through the app's own login call (the home screen's login dialog runs it)
		assertTrue(HttpShareXml.loginDevice(MainActivity.getBaseUrl(), d.get("admin_user"), d.get("admin_password"),
				new XmlScanner()));
		BasicSettingsCache.clearAll();
	}

	/** Pages a test replaced answer as the stand-in's own again. */
	@After
	public void tearDown() throws Exception {
		AppRun.finish();
		java.lang.reflect.Method register = Device.class.getDeclaredMethod("register", Device.class);
		register.setAccessible(true);
		register.invoke(null, d);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	String str(int id) {
		return a.getString(id);
	}

	/** The confirm dialog showing: checks its text and presses OK. */
	static void confirm(String message) {
		AlertDialog dlg = AppRun.alert();
		assertTrue(dlg != null);
		assertEquals(message, String.valueOf(shadowOf(dlg).getMessage()));
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle(100);
	}

	static final String WIFI_RESET = "The Wi-Fi module will be reset, it will cause the Wi-Fi disconnection.Sure to continue?";

}
