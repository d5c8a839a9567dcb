package zallaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import app.AppRun;
import device.Device;

import com.sydalia.ui.CurrentPage;
import com.sydalia.ui.Main.MacroContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The home screen's jobs, from the launcher, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
	Device device;
	MetroMainAct home;

	@Before
	public void start() {
		device = AppRun.device();
		device.reset();
		home = (MetroMainAct) AppRun.launch();
		assertTrue(AppRun.until(() -> "1".contentEquals(home.badgeView.getText()), 5000));
	}

	@After
	public void end() throws Exception {
		AppRun.finish();
		// the stand-in's own pages again, after a test stood one in
		java.lang.reflect.Method register = Device.class.getDeclaredMethod("register", Device.class);
		register.setAccessible(true);
		register.invoke(null, device);
	}

	@SuppressWarnings("deprecation")
	private static android.preference.Preference pref(CommonPrefrence list, String title) {
		android.preference.PreferenceScreen root = list.getPreferenceScreen();
		for (int i = 0; i < root.getPreferenceCount(); i++) {
			if (title.contentEquals(root.getPreference(i).getTitle())) return root.getPreference(i);
		}
		throw new AssertionError(title);
	}

	/** One drawn frame: the drawer slides while it is drawn. */
	private boolean frame() {
		View root = home.getWindow().getDecorView();
		root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				android.graphics.Bitmap.Config.ARGB_8888)));
		return true;
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void startShowsHomeScreenWithDeviceStatus() {
		assertEquals("12.3 MB", home.waterWave.getMainText());
		assertTrue(AppRun.texts(home).containsAll(java.util.Arrays.asList(
				"MY SMARTFREN", "Quick Setting", "LAN Camera", "Click to add components")));
		assertEquals(View.VISIBLE, home.statusBar.getVisibility());
		assertTrue(home.waterWave.isRunning());
	}

	@Test
	public void statusFollowsDeviceEverySecondAndNoDeviceWhenItStops() {
		// the badge counts the client list; the SIM's state and a check that found an update show
		device.set("set.clients", device.get("set.clients") + ";b|192.168.1.101|B;c|192.168.1.102|C");
		device.set("all", "2 GBytes");
		device.set("sim.state", "2");
		device.set("fota_state", "1");
		device.set("fota_check_result", "2");
		device.set("netstatus", "4");
		assertTrue(AppRun.until(() -> "3".contentEquals(home.badgeView.getText()), 4000));
		AppRun.idle(1500);
		assertEquals("2 GB", home.waterWave.getMainText());
		assertEquals("PIN Locked", home.statusBar.statusView.getText().toString());
		assertEquals(View.VISIBLE, home.fotaIcon.getVisibility());
		assertFalse(home.waterWave.isRunning());
		// a download under way opens the update page
		device.set("fota_state", "2");
		Intent[] fota = new Intent[1];
		assertTrue(AppRun.until(() -> (fota[0] = shadowOf(home).getNextStartedActivity()) != null, 4000));
		assertEquals(MacroContent.MACRO_CONTENT_FOTA.ordinal(), fota[0].getIntExtra("CONTENT", -1));
		device.down = true;
		assertTrue(AppRun.until(() -> "No Device".equals(home.waterWave.getMainText()), 12000));
		assertEquals(View.INVISIBLE, home.statusBar.getVisibility());
	}

	@Test
	public void loginFromGatedTileReplaysItAndLogoutFromTile() {
		AppRun.click(home, "Quick Setting");
		assertNotNull(AppRun.dialog());
		AppRun.fillLogin("admin", "wrong");
		assertNotNull("dialog stays", AppRun.dialog());
		assertTrue(AppRun.texts(home).contains("Password is wrong"));
		assertTrue(device.loggedIn.isEmpty());

		AppRun.fillLogin("admin", "admin");
		assertNull(AppRun.dialog());
		assertEquals("Logged in", toast());
		assertFalse(device.loggedIn.isEmpty());
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(MacroContent.MACRO_CONTENT_SettingBasicSetting.ordinal(), page.getIntExtra("CONTENT", -1));
		assertEquals("Click to log out", home.mainMenu.loginLabel.getText().toString());

		AppRun.click(home, "Click to log out");
		assertTrue(AppRun.until(() -> "Log out successfully".equals(toast()), 5000));
		assertTrue(device.loggedIn.isEmpty());
		assertTrue(AppRun.until(() -> "Click to login".contentEquals(home.mainMenu.loginLabel.getText()), 4000));

		AppRun.login(home);
		device.page("wxml/logout.xml", r -> "<xml></xml>"); // the device doesn't confirm: still logged in
		AppRun.click(home, "Click to log out");
		assertTrue(AppRun.until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof com.sydalia.ui.LogoutTask), 5000));
		AppRun.idle(1200);
		assertEquals("Logged in", toast());
		assertEquals("Click to log out", home.mainMenu.loginLabel.getText().toString());
	}

	@Test
	public void sessionLostClosesPagesAndAsksLogin() {
		AppRun.login(home);
		assertTrue(AppRun.until(() -> "18".equals(com.zennora.set.BasicSettingsCache.reservedR), 4000));
		// the device drops the session; a page that meets its login form says so
		device.loggedIn.clear();
		home.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
		AppRun.idle(200);
		assertTrue(shadowOf(home.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.sydalia.webserver.auth.lost.child".equals(i.getAction())));
		assertFalse(home.isLoggedIn());
		assertNotNull(AppRun.dialog());
		assertEquals(home.getString(net.miStudy.fexplorer.ltegsmartfren.R.string.auth_lost), toast());
	}

	@Test
	public void wifiChangeUpdatesGatewayAndTellsPages() {
		WifiManager wm = (WifiManager) home.getSystemService(Context.WIFI_SERVICE);
		WifiInfo other = ShadowWifiInfo.newInstance();
		shadowOf(other).setBSSID("d8:55:a3:00:00:02");
		shadowOf(wm).setConnectionInfo(other);
		android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
		dhcp.gateway = 0x0b00007f; // 127.0.0.11
		shadowOf(wm).setDhcpInfo(dhcp);
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppRun.idle(200);
		assertEquals("127.0.0.11", CurrentPage.getLocalHost());
		assertEquals("Network changed", toast());
		assertTrue(shadowOf(home.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.sydalia.network.change".equals(i.getAction())));
		AppRun.wifi();
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppRun.idle(200);
	}

	@Test
	public void slotsAddRemoveAndPersist() {
		AppRun.click(home, "Click to add components");
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		Intent add = started.intent;
		assertEquals(CommonPrefrence.class.getName(), add.getComponent().getClassName());
		assertEquals(3, add.getIntExtra("Position", -1));
		CommonPrefrence list = (CommonPrefrence) AppRun.start(add);
		list.onPreferenceClick(pref(list, "Add shortcut for common function"));
		Intent subIntent = shadowOf(list).getNextStartedActivity();
		CommonPrefrence sub = (CommonPrefrence) AppRun.start(subIntent);
		sub.onPreferenceClick(pref(sub, "ABOUT"));
		AppRun.click(sub, "Add this component");
		assertTrue(sub.isFinishing());
		shadowOf(list).receiveResult(subIntent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
		assertTrue(list.isFinishing());
		// (the system's part: the list's result to the request home made; Robolectric's lookup by
		// intent can't tell the two list intents apart)
		home.onActivityResult(started.requestCode, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertTrue(AppRun.texts(home).contains("ABOUT"));
		assertEquals(MetroItemType.about.ordinal(),
				home.getSharedPreferences("quick_access", 0).getInt("quick_3_v1", -1));

		Intent again = new Intent().putExtra("CONTENT", MetroItemType.about.ordinal()).putExtra("Position", 1);
		// the same item once more, for slot 2
		home.onActivityResult(started.requestCode, Activity.RESULT_OK, again);
		assertEquals("The item already exists!", toast());
		assertTrue(AppRun.texts(home).contains("Quick Setting"));

		AppRun.longClick(home, "ABOUT");
		AppRun.click(home, "Remove this component");
		assertTrue(AppRun.texts(home).contains("Click to add components"));
		assertEquals(MetroItemType.Default.ordinal(),
				home.getSharedPreferences("quick_access", 0).getInt("quick_3_v1", -1));
	}

	@Test
	public void webTileAddedFromExtendedFunctionsOpensWebPage() {
		AppRun.login(home);
		AppRun.click(home, "Click to add components");
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		CommonPrefrence list = (CommonPrefrence) AppRun.start(started.intent);
		list.onPreferenceClick(pref(list, "Add Extended functions"));
		Intent subIntent = shadowOf(list).getNextStartedActivity();
		CommonPrefrence sub = (CommonPrefrence) AppRun.start(subIntent);
		sub.onPreferenceClick(pref(sub, "WEB"));
		AppRun.click(sub, "Add this component");
		shadowOf(list).receiveResult(subIntent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
		home.onActivityResult(started.requestCode, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		AppRun.click(home, "WEB");
		assertEquals(MacroContent.MACRO_CONTENT_WEB_RTC.ordinal(), shadowOf(home).getNextStartedActivity().getIntExtra("CONTENT", -1));
	}

	@Test
	public void mySmartfrenTileOpensProfilePageWithDeviceIdentity() {
		AppRun.login(home);
		AppRun.click(home, "MY SMARTFREN");
		assertTrue(AppRun.until(() -> device.asked("mark_about.w.xml"), 5000));
		Intent page = null;
		for (long end = System.currentTimeMillis() + 5000; page == null && System.currentTimeMillis() < end; AppRun.idle(50)) {
			page = shadowOf(home.getApplication()).getNextStartedActivity();
		}
		assertEquals(MacroContent.MACRO_CONTENT_MYSMARFREN.ordinal(), page.getIntExtra("CONTENT", -1));
		assertEquals("imsi=" + device.get("about_imsi") + "&imei=" + device.get("about_imei"), page.getStringExtra("PARAMETER0"));
	}

	@Test
	public void gatesNoDeviceAndNoNetwork() {
		AppRun.login(home);
		device.set("netstatus", "4");
		assertTrue(AppRun.until(() -> !home.waterWave.isRunning(), 4000));
		AppRun.click(home, "MY SMARTFREN");
		assertEquals("Please connect network!", toast());
		device.down = true;
		assertTrue(AppRun.until(() -> !home.deviceConnected, 12000));
		AppRun.click(home, "Quick Setting");
		assertEquals("Device is not connected", toast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void backClosesDrawerThenHintsThenExits() {
		// the toolbar's drawer button opens the drawer with the main tiles
		android.view.ViewGroup toolbar = (android.view.ViewGroup) ((android.view.ViewGroup) home.drawer.getParent()).getChildAt(0);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
		}
		assertTrue(AppRun.until(() -> frame() && home.drawer.isDrawerOpen(home.mainMenu), 3000));
		assertTrue(AppRun.texts(home).contains("ABOUT"));
		home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(AppRun.until(() -> frame() && !home.drawer.isDrawerVisible(home.mainMenu), 3000));
		// other keys, such as the volume keys, go on to the system
		assertFalse(home.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_UP, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_VOLUME_UP)));
		home.onBackPressed();
		assertEquals("Press again to exit", toast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void statusUpdatesAreOrderedByTheirRequestTime() {
		long t = android.os.SystemClock.uptimeMillis() + 10000;
		home.onTimeReset(t);
		assertEquals("No Device", home.waterWave.getMainText());
		home.onTimeUpdate(t - 1); // an answer to an older request
		assertFalse(home.deviceConnected);
		home.onTimeUpdate(t);
		assertTrue(home.deviceConnected);
		home.onWifiStateChanged("18", t + 5);
		home.onWifiStateChanged("17", t + 4); // stale: stays logged in
		assertTrue(home.isLoggedIn());
		home.onSecondaryStateChanged(t + 6);
		assertFalse(home.isLoggedIn());
		home.onWifiStateChanged("3", t + 7); // the login code's low nibble counts: 3 is logged in
		assertTrue(home.isLoggedIn());
		home.onWifiStateChanged(null, t + 8); // no code: logged out
		assertFalse(home.isLoggedIn());
	}
}
