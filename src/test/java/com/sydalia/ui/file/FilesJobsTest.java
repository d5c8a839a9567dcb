package com.sydalia.ui.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalia.ui.PIC.ImageSwitcher;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.HTTPShare.LoginMode;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.zennora.set.BasicSettingsCache;

import java.io.File;
import java.nio.file.Files;

import net.miStudy.fexplorer.FileInfo;
import net.miStudy.fexplorer.ltegsmartfren.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.AppRun;
import zallaVel.MetroItemType;
import zallaVel.MetroMainAct;
import device.Device;
import device.FilePages;

/** WIFI DISK, HTTP Share and uploads against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FilesJobsTest {
	Device d;
	File sd;

	@Before
	public void setUp() {
		d = AppRun.fresh(false);
		d.set("sd_root", FilePages.fresh());
		sd = FilePages.root(d);
	}

	@After
	public void tearDown() {
		AppRun.finish();
	}

	/** The home screen, logged in. */
	static MetroMainAct home() {
		BasicSettingsCache.reservedR = null;
		MetroMainAct home = (MetroMainAct) AppRun.launch();
		AppRun.until(() -> AppRun.find(home, "Click to login") != null, 5000);
		AppRun.login(home);
		return home;
	}

	/** WIFI DISK as its home-screen tile opens it. */
	static FileAct_Imi openDisk() {
		MetroMainAct home = home();
		home.onMenuItemSelected(-1, MetroItemType.wifi_disk.ordinal());
		return (FileAct_Imi) shown(AppRun.next(home), "DCIM");
	}

	static Activity shown(Activity a, String text) {
		assertTrue(text, AppRun.until(() -> AppRun.find(a, text) != null, 5000));
		return a;
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.file_path_list);
	}

	static int row(Activity a, String name) {
		ListView l = list(a);
		for (int i = 0; i < l.getCount(); i++) {
			if (((FileInfo) l.getItemAtPosition(i)).fileName.equals(name)) return i;
		}
		throw new AssertionError("no row " + name);
	}

	static void clickRow(Activity a, String name) {
		ListView l = list(a);
		int pos = row(a, name);
		l.performItemClick(l.getChildAt(pos - l.getFirstVisiblePosition()), pos, pos);
		AppRun.idle(100);
	}

	static void longClickRow(Activity a, String name) {
		ListView l = list(a);
		int pos = row(a, name);
		l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(pos - l.getFirstVisiblePosition()), pos, pos);
		AppRun.idle(100);
	}

	/** Types into the text dialog showing and confirms it. */
	static void answer(String text) {
		AlertDialog dialog = (AlertDialog) AppRun.dialog();
		((EditText) dialog.findViewById(R.id.text_input)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void browseOpensFoldersGoesBackAndOpensFiles() {
		FileAct_Imi a = openDisk();
		assertEquals("WIFI DISK", a.getTitle().toString());
		assertNotNull(AppRun.find(a, "readme.txt"));
		clickRow(a, "DCIM");
		shown(a, "photo1.jpg");
		assertEquals("SD/DCIM", ((TextView) a.findViewById(R.id.current_path_view)).getText().toString());
		a.findViewById(R.id.current_path_pane).performClick();
		AppRun.click(a, "SD");
		shown(a, "readme.txt");
		clickRow(a, "DCIM");
		shown(a, "photo1.jpg");
		a.onBackPressed();
		shown(a, "readme.txt");
		clickRow(a, "readme.txt");
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
		clickRow(a, "DCIM");
		shown(a, "photo1.jpg");
		clickRow(a, "photo1.jpg");
		Intent viewer = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ImageSwitcher.class.getName(), viewer.getComponent().getClassName());
		assertEquals("/DCIM/photo1.jpg", viewer.getStringArrayListExtra("LOCALFILE").get(0));
		// a listing the device does not answer is reported
		d.down = true;
		a.onBackPressed();
		assertTrue(AppRun.until(() -> a.getString(R.string.operation_failed).equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	@Test
	public void diskIsRefusedWithoutCardOrInLocalMode() {
		d.set("sd_st", "0");
		MetroMainAct home = home();
		AppRun.idle(1500);
		home.onMenuItemSelected(-1, MetroItemType.wifi_disk.ordinal());
		assertEquals(home.getString(R.string.camera_upload_sd_not_exist), ShadowToast.getTextOfLatestToast());
		d.set("sd_st", "2");
		AppRun.idle(1500);
		home.onMenuItemSelected(-1, MetroItemType.wifi_disk.ordinal());
		assertNotNull(AppRun.find(home, home.getString(R.string.sd_mode_need_swich_from_local)));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void viewerDeletesTheDevicePicture() {
		FileAct_Imi a = openDisk();
		clickRow(a, "DCIM");
		shown(a, "photo1.jpg");
		clickRow(a, "photo1.jpg");
		Activity viewer = AppRun.start(shadowOf(a).getNextStartedActivityForResult().intent);
		AppRun.idle(500);
		shadowOf(viewer).getOptionsMenu().performIdentifierAction(0, 0);
		((AlertDialog) AppRun.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.until(() -> !new File(sd, "DCIM/photo1.jpg").exists(), 5000));
		AppRun.idle(200);
		assertEquals("Operation succeeded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void createRenameDeleteAndFormat() {
		FileAct_Imi a = openDisk();
		shadowOf(a).clickMenuItem(3);
		answer("Music");
		assertTrue(AppRun.until(() -> new File(sd, "Music").isDirectory(), 5000));
		shown(a, "Music");
		longClickRow(a, "readme.txt");
		a.getActionMode().getMenu().performIdentifierAction(R.id.action_rename, 0);
		answer("notes.txt");
		assertTrue(AppRun.until(() -> new File(sd, "notes.txt").exists(), 5000));
		shown(a, "notes.txt");
		longClickRow(a, "Music");
		a.getActionMode().getMenu().performIdentifierAction(R.id.action_delete, 0);
		assertTrue(AppRun.until(() -> !new File(sd, "Music").exists(), 5000));
		shadowOf(a).clickMenuItem(4);
		AlertDialog format = (AlertDialog) AppRun.dialog();
		assertNotNull(AppRun.find(a, "SD capacity:8GB\nFree capacity:7 GB 432 MB\n" + a.getString(R.string.operation_format_tip)));
		format.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.until(() -> sd.list().length == 0, 5000));
	}

	@Test
	public void uploadsAPickedFileIntoTheCurrentFolder() throws Exception {
		FileAct_Imi a = openDisk();
		clickRow(a, "DCIM");
		shown(a, "photo1.jpg");
		shadowOf(a).clickMenuItem(1);
		Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
		Files.write(local.toPath(), "some text".getBytes());
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local)));
		assertTrue(AppRun.until(() -> new File(sd, "DCIM/note.txt").exists(), 5000));
		assertEquals("some text", new String(Files.readAllBytes(new File(sd, "DCIM/note.txt").toPath())));
		assertTrue(AppRun.until(() -> "Operation succeeded".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(AppRun.until(() -> list(a).getCount() == 2, 5000));
	}

	@Test
	public void uploadsCheckedLocalFolders() throws Exception {
		File trip = new File(Environment.getExternalStorageDirectory(), "trip");
		trip.mkdirs();
		Files.write(new File(trip, "a.txt").toPath(), "A".getBytes());
		for (String n : new String[] { "p1.jpg", "p2.jpg" }) Files.write(new File(trip.getParentFile(), n).toPath(), new byte[] { 1 });
		FileAct_Imi a = openDisk();
		shadowOf(a).clickMenuItem(2);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity chooser = shown(AppRun.start(pick), "trip");
		assertEquals(a.getString(R.string.operation_upload_multi), chooser.getTitle().toString());
		clickRow(chooser, "p2.jpg");
		Intent viewer = shadowOf(chooser).getNextStartedActivityForResult().intent;
		assertEquals(java.util.Arrays.asList(trip.getParent() + "/p1.jpg", trip.getParent() + "/p2.jpg"), viewer.getStringArrayListExtra("LOCALFILE"));
		assertEquals(1, viewer.getIntExtra("index", -1));
		ListView l = list(chooser);
		l.getChildAt(row(chooser, "trip")).findViewById(R.id.file_checkbox_area).performClick();
		shadowOf(chooser).clickMenuItem(100);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		assertTrue(AppRun.until(() -> new File(sd, "trip/a.txt").exists(), 5000));
		assertTrue(d.asked("wxml/sd_new.xml"));
	}

	@Test
	public void httpShareLogsInAndBrowsesTheShare() {
		Context ctx = RuntimeEnvironment.getApplication();
		BasicSettingsCache.reservedR = null;
		MetroMainAct home = (MetroMainAct) AppRun.launch();
		home.onMenuItemSelected(-1, MetroItemType.http_share.ordinal());
		Activity login = AppRun.next(home);
		EditText url = (EditText) AppRun.find(login, "http://");
		url.setText("http://" + AppRun.ip());
		View form = (View) url.getParent().getParent();
		java.util.List<EditText> fields = new java.util.ArrayList<>();
		for (View v : form.getTouchables()) if (v instanceof EditText) fields.add((EditText) v);
		fields.get(1).setText("admin");
		fields.get(2).setText("wrong");
		AppRun.click(login, "LOGIN");
		assertTrue(AppRun.until(() -> "Password is wrong".equals(ShadowToast.getTextOfLatestToast()), 5000));
		fields.get(2).setText("admin");
		AppRun.click(login, "LOGIN");
		AppRun.until(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
		Activity share = shown(AppRun.next(login), "readme.txt");
		assertEquals("HTTP Share", share.getTitle().toString());
		assertEquals("http://" + AppRun.ip() + "/", FileAct_Imi.hostUrl);
		assertEquals("admin", ctx.getSharedPreferences(HttpShareLoginAct.PREF_NAME, 0).getString(HttpShareLoginAct.KEY_PASS, ""));
	}

	@Test
	public void configModeStoresTheShareAccess() {
		Context ctx = RuntimeEnvironment.getApplication();
		Activity config = AppRun.start(new Intent(ctx, HttpShareLoginAct.class)
				.putExtra(HttpShareLoginAct.KEY_MODE, LoginMode.mode_config_access.ordinal()));
		assertEquals("Config HTTP Share Access", config.getTitle().toString());
		((EditText) AppRun.find(config, "http://")).setText("http://share.example");
		AppRun.click(config, "OK");
		assertTrue(config.isFinishing());
		assertEquals("http://share.example", ctx.getSharedPreferences("http_share", 0).getString("data_url", ""));
		assertFalse(d.asked("wxml/rlogin.xml"));
	}
}
