package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sydalia.ui.CurrentPage;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;

import device.Device;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Shared test harness: the device stand-in (one per JVM, on -Ddevice.ip), the phone's Wi-Fi as
 * Robolectric presents it, the start from the launcher, idling while the app polls, and finding
 * and tapping what the screen shows.
 */
public final class AppRun {
	/** BSSID of the device's access point (an OUI the app accepts). */
	public static final String BSSID = "fc:dd:55:12:34:56";
	public static final String HOME = "zallaVel.MetroMainAct";
	private static Device device;
	private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

	private AppRun() {
	}

	public static String ip() {
		return System.getProperty("device.ip", "127.0.0.1");
	}

	/** The device stand-in, started once per JVM on {@link #ip()} (ports 80 and 61726). */
	public static synchronized Device device() {
		if (device == null) {
			try {
				device = new Device(ip()).start();
			} catch (Exception e) {
				throw new IllegalStateException("device stand-in on " + ip(), e);
			}
		}
		return device;
	}

	/** Wi-Fi connected to the device's access point, DHCP gateway = the stand-in's address. */
	public static void wifi() {
		Context ctx = RuntimeEnvironment.getApplication();
		WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		wm.setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setBSSID(BSSID);
		shadowOf(info).setSSID("\"Smartfren-M2Y\"");
		shadowOf(info).setMacAddress("02:00:00:00:00:01");
		shadowOf(wm).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = ipInt(ip());
		dhcp.ipAddress = ipInt("127.0.0.1");
		dhcp.netmask = ipInt("255.255.255.0");
		dhcp.dns1 = dhcp.gateway;
		shadowOf(wm).setDhcpInfo(dhcp);
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ni);
		shadowOf(cm).setActiveNetworkInfo(ni);
	}

	/**
	 * The stand-in reset to its defaults, the Wi-Fi up and the app's gateway set to it; with
	 * loggedIn, this machine's addresses hold a login on the device (kept by client address).
	 */
	public static Device fresh(boolean loggedIn) {
		Device d = device();
		d.reset();
		if (loggedIn) {
			d.loggedIn.add("127.0.0.1");
			d.loggedIn.add(ip());
		}
		wifi();
		CurrentPage.setGatewayIp(ip());
		return d;
	}

	/** A page as the app opens it: CommonActivity with the CONTENT extra. */
	public static Activity open(MacroContent content) {
		return start(new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
				.putExtra("CONTENT", content.ordinal()));
	}

	/** DhcpInfo order: first octet in the low byte. */
	static int ipInt(String ip) {
		try {
			byte[] b = InetAddress.getByName(ip).getAddress();
			return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
		} catch (Exception e) {
			throw new IllegalArgumentException(ip, e);
		}
	}

	/**
	 * Starts the app as a person would: the device stand-in, the Wi-Fi, the manifest's launcher
	 * intent, then follows the activities it starts until the home screen is up and polled once.
	 * Returns the home screen (or the last activity reached).
	 */
	public static Activity launch() {
		device();
		wifi();
		// a new process: no login state cached from an earlier start in this JVM
		com.zennora.set.BasicSettingsCache.reservedR = null;
		Context ctx = RuntimeEnvironment.getApplication();
		Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		Activity current = start(intent);
		long end = System.currentTimeMillis() + 15000;
		while (!HOME.equals(current.getClass().getName()) && System.currentTimeMillis() < end) {
			idle(50);
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next == null) {
				next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			if (next != null && next.getComponent() != null) {
				current = start(next);
			}
		}
		return current;
	}

	/** Starts an activity the way the system would for this intent (created, started, resumed). */
	public static Activity start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			started.add(c);
			return c.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Ends what this test started (pause, stop, destroy, newest first), so that no poll thread of
	 * an old screen runs on into the next test. Call it in @After.
	 */
	public static void finish() {
		for (int i = started.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = started.get(i);
			try {
				c.pause();
			} catch (RuntimeException e) {
				// not resumed
			}
			try {
				c.stop();
			} catch (RuntimeException e) {
				// not started
			}
			try {
				c.destroy();
			} catch (RuntimeException e) {
				// already destroyed
			}
		}
		started.clear();
	}

	/** The next activity the given one started, brought up; null if none. */
	public static Activity next(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null || next.getComponent() == null ? null : start(next);
	}

	/** The last request the stand-in received for this page, or null. */
	public static Device.Request last(String path) {
		Device.Request found = null;
		for (Device.Request r : device().received) if (r.path.equals(path)) found = r;
		return found;
	}

	/** Lets real time pass while the main looper runs what the app's threads post. */
	public static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Idles until the condition holds (true) or ms pass (false). */
	public static boolean until(BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			if (cond.getAsBoolean()) return true;
			idle(50);
		}
		return cond.getAsBoolean();
	}

	/** Roots of what the screen shows: the activity's window and the dialogs showing over it. */
	public static List<View> roots(Activity a) {
		List<View> roots = new ArrayList<>();
		roots.add(a.getWindow().getDecorView());
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
		}
		return roots;
	}

	/** Texts of the shown text views (buttons included), in tree order. */
	public static List<String> texts(Activity a) {
		List<String> out = new ArrayList<>();
		for (View root : roots(a)) collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown()) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) out.add(t.toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
		}
	}

	/** First text view (shown or not, dialogs first) whose text is exactly this one; null if none. */
	public static TextView find(Activity a, String text) {
		List<View> roots = roots(a);
		for (int i = roots.size() - 1; i >= 0; i--) {
			TextView t = find(roots.get(i), text);
			if (t != null) return t;
		}
		return null;
	}

	/** First view of this type in the tree under v (v included); null if none. */
	public static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				T t = find(g.getChildAt(i), type);
				if (t != null) return t;
			}
		}
		return null;
	}

	static TextView find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = find(g.getChildAt(i), text);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Taps what shows this text (its nearest clickable view), then idles briefly. */
	public static void click(Activity a, String text) {
		TextView t = find(a, text);
		if (t == null) throw new AssertionError("nothing shows \"" + text + "\" in " + texts(a));
		View v = t;
		while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
		v.performClick();
		idle(100);
	}

	/** Long-presses what shows this text (its nearest long-clickable view). */
	public static void longClick(Activity a, String text) {
		TextView t = find(a, text);
		if (t == null) throw new AssertionError("nothing shows \"" + text + "\" in " + texts(a));
		View v = t;
		while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
		v.performLongClick();
		idle(100);
	}

	/** The alert dialog showing last, or null. */
	public static AlertDialog alert() {
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		return dlg != null && dlg.isShowing() ? dlg : null;
	}

	/** The dialog showing last, or null. */
	public static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/**
	 * Fills the login dialog that is showing (first field the user name, the password field the
	 * password) and taps its login button, then waits for the answer (up to 5 s).
	 */
	public static void fillLogin(String user, String password) {
		Dialog d = dialog();
		if (d == null) throw new AssertionError("no login dialog showing");
		List<EditText> fields = new ArrayList<>();
		edits(d.getWindow().getDecorView(), fields);
		if (fields.isEmpty()) throw new AssertionError("login dialog has no fields");
		if (fields.size() > 1) fields.get(0).setText(user);
		fields.get(fields.size() - 1).setText(password);
		View button = loginButton(d.getWindow().getDecorView());
		if (button == null) throw new AssertionError("login dialog has no login button");
		int requests = device().received.size();
		button.performClick();
		until(() -> device().received.stream().skip(requests).anyMatch(r -> r.path.endsWith("rlogin.xml")), 5000);
		idle(300);
	}

	/**
	 * Logs in as a user would: taps the login tile of the home screen ("Click to login") and fills
	 * the dialog with the device's admin user and password.
	 */
	public static void login(Activity home) {
		if (dialog() == null) {
			until(() -> find(home, "Click to login") != null, 5000);
			click(home, "Click to login");
		}
		fillLogin(device().get("admin_user"), device().get("admin_password"));
	}

	/** The text fields in the tree under v, in tree order. */
	public static void edits(View v, List<EditText> out) {
		if (v instanceof EditText) out.add((EditText) v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) edits(g.getChildAt(i), out);
		}
	}

	private static View loginButton(View v) {
		if (v instanceof TextView && !(v instanceof EditText) && v.isClickable()
				&& ((TextView) v).getText().toString().trim().equalsIgnoreCase("login")) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View b = loginButton(g.getChildAt(i));
				if (b != null) return b;
			}
		}
		return null;
	}
}
