package zallaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.AppRun;
import device.Device;
import device.FilePages;

import com.sydalia.ui.file.imi.FileAct_Imi;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The camera jobs on the home screen, the stand-in playing the device and the share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraUploadTest {
	Device device;
	MetroMainAct home;

	@Before
	public void start() {
		device = AppRun.device();
		device.reset();
		device.set("sd_root", FilePages.fresh());
		home = (MetroMainAct) AppRun.launch();
		assertTrue(AppRun.until(() -> "1".contentEquals(home.badgeView.getText()), 5000));
	}

	@After
	public void end() {
		AppRun.finish();
	}

	/** The camera app's part: it writes the photo where it was asked to and answers OK. */
	private File takePhoto(IntentForResult camera) throws Exception {
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.write(photo.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3 });
		shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
		AppRun.idle(50);
		return photo;
	}

	@Test
	public void lanPhotoLandsInDayFolderOnDeviceAndBannerOpensIt() throws Exception {
		AppRun.login(home);
		AppRun.click(home, "LAN Camera");
		File photo = takePhoto(shadowOf(home).getNextStartedActivityForResult());
		String day = photo.getName().substring(0, 10);
		File onCard = new File(device.get("sd_root"), "WIFI Photos/" + day + "/" + photo.getName());
		assertTrue(AppRun.until(onCard::exists, 10000));
		assertTrue(AppRun.until(() -> !photo.exists() && home.uploadTip.lanPath != null, 3000));
		assertEquals("Upload succeeds.Click to view the photo.", home.uploadTip.getText().toString());
		home.uploadTip.performClick();
		Intent open = shadowOf(home.getApplication()).getNextStartedActivity();
		assertEquals(FileAct_Imi.class.getName(), open.getComponent().getClassName());
		assertEquals("/WIFI Photos/" + day + "/", open.getStringExtra("HTTP_PATH"));
		Activity disk = AppRun.start(open);
		assertTrue(AppRun.until(() -> AppRun.find(disk, photo.getName()) != null, 5000));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
		assertEquals(android.view.View.GONE, home.uploadTip.getVisibility());
	}

	@Test
	public void wanPhotoLandsOnShareAndBannerOpensShareFolder() throws Exception {
		home.getSharedPreferences("http_share", 0).edit().putString("data_url", AppRun.ip())
				.putString("data_usr", device.get("admin_user")).putString("data_pass", device.get("admin_password")).commit();
		home.shortcutGrid.setItemType(2, MetroItemType.internet_camera.ordinal());
		AppRun.click(home, "WAN Camera");
		File photo = takePhoto(shadowOf(home).getNextStartedActivityForResult());
		String day = photo.getName().substring(0, 10);
		assertTrue(AppRun.until(new File(device.get("sd_root"), "WIFI Photos/" + day + "/" + photo.getName())::exists, 10000));
		assertTrue(AppRun.until(() -> !photo.exists() && home.uploadTip.wanPath != null, 3000));
		assertEquals("Upload succeeds.Click to view the photo.", home.uploadTip.getText().toString());
		home.uploadTip.performClick();
		Intent[] started = new Intent[1];
		assertTrue(AppRun.until(() -> {
			Intent i = shadowOf(home.getApplication()).getNextStartedActivity();
			if (i != null && i.getComponent() != null) started[0] = i;
			return started[0] != null;
		}, 5000));
		Intent open = started[0];
		assertEquals(1, open.getByteExtra(FileAct_Imi.modeKey, (byte) 0));
		assertEquals("/WIFI Photos/" + day + "/", open.getStringExtra("HTTP_PATH"));
		assertEquals("http://" + AppRun.ip(), open.getStringExtra("url"));
	}

	@Test
	public void wanPhotoWithWrongShareLoginStaysInCache() throws Exception {
		home.getSharedPreferences("http_share", 0).edit().putString("data_url", AppRun.ip())
				.putString("data_usr", "admin").putString("data_pass", "nope").commit();
		home.shortcutGrid.setItemType(2, MetroItemType.internet_camera.ordinal());
		AppRun.click(home, "WAN Camera");
		File photo = takePhoto(shadowOf(home).getNextStartedActivityForResult());
		assertTrue(AppRun.until(() -> ("Operation failed." + "Password is wrong").equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertTrue(AppRun.until(() -> home.uploadTip.tipState == ShowResult.show_fail, 3000));
		assertTrue(photo.exists());
		assertEquals("Upload failed.Click to view cache.", home.uploadTip.getText().toString());
		home.uploadTip.performClick();
		Intent open = shadowOf(home.getApplication()).getNextStartedActivity();
		assertEquals(4, open.getByteExtra(FileAct_Imi.modeKey, (byte) 0));
	}

	@Test
	public void lanCameraRefusedWithoutSdCard() throws Exception {
		AppRun.login(home);
		device.set("sd_st", "0");
		assertTrue(AppRun.until(() -> !home.isDiskModeAllowed(), 4000));
		AppRun.click(home, "LAN Camera");
		takePhoto(shadowOf(home).getNextStartedActivityForResult());
		assertTrue(AppRun.until(() -> home.getString(net.miStudy.fexplorer.ltegsmartfren.R.string.camera_upload_sd_not_exist)
				.equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	@Test
	public void cameraTilesLongPressOfferCacheAndShareConfig() {
		AppRun.longClick(home, "LAN Camera");
		AppRun.click(home, "Manage photo caches");
		Intent cache = shadowOf(home.getApplication()).getNextStartedActivity();
		assertEquals(4, cache.getByteExtra(FileAct_Imi.modeKey, (byte) 0));
		assertEquals(com.sydalia.ui.AppUtils.getPicDirectory(), cache.getStringExtra("PATH"));

		home.shortcutGrid.setItemType(2, MetroItemType.internet_camera.ordinal());
		AppRun.longClick(home, "WAN Camera");
		AppRun.click(home, "Config this component");
		Intent config = shadowOf(home.getApplication()).getNextStartedActivity();
		assertEquals(com.sydalia.ui.file.HTTPShare.HttpShareLoginAct.class.getName(), config.getComponent().getClassName());
	}

	@Test
	public void moreListLanCameraOpensCameraForHome() {
		AppRun.login(home);
		home.shortcutGrid.setItemType(3, MetroItemType.more.ordinal());
		AppRun.click(home, "MORE");
		CommonPrefrence more = (CommonPrefrence) AppRun.start(shadowOf(home).getNextStartedActivity());
		android.preference.PreferenceScreen root = more.getPreferenceScreen();
		for (int i = 0; i < root.getPreferenceCount(); i++) {
			if ("LAN Camera".contentEquals(root.getPreference(i).getTitle())) more.onPreferenceClick(root.getPreference(i));
		}
		AppRun.click(more, "Add this component");
		assertTrue(more.isFinishing());
		IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(MainAction.act_lan_camera.ordinal(), camera.requestCode);
	}

	@Test
	public void cacheUploadAllSendsCachedPhotosToDevice() throws Exception {
		AppRun.login(home);
		File cached = new File(com.sydalia.ui.AppUtils.getPicDirectory(), "2015-06-01-10-20-30.jpg");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] { 1, 2, 3 });
		File undated = new File(cached.getParentFile(), "a.jpg"); // a name without a date goes to "Others"
		Files.write(undated.toPath(), new byte[] { 4 });
		AppRun.longClick(home, "LAN Camera");
		AppRun.click(home, "Manage photo caches");
		Activity cache = AppRun.start(shadowOf(home.getApplication()).getNextStartedActivity());
		AppRun.idle(300);
		// the card missing: the upload fails and the photo stays in the cache
		device.set("sd_st", "0");
		assertTrue(shadowOf(cache).clickMenuItem(999));
		AppRun.click(cache, "OK");
		assertTrue(AppRun.until(() -> "Failed to create directory.".equals(ShadowToast.getTextOfLatestToast()), 10000));
		AppRun.idle(300);
		assertTrue(cached.exists());
		device.set("sd_st", "1");
		assertTrue(shadowOf(cache).clickMenuItem(999));
		AppRun.click(cache, "OK");
		File onCard = new File(device.get("sd_root"), "WIFI Photos/2015-06-01/" + cached.getName());
		assertTrue(AppRun.until(onCard::exists, 10000));
		assertTrue(AppRun.until(() -> !cached.exists(), 3000));
		assertTrue(AppRun.until(new File(device.get("sd_root"), "WIFI Photos/Others/a.jpg")::exists, 10000));
		AppRun.idle(500); // the upload's end runs on the cache screen
	}

	@Test
	public void cacheViewerShowsThePhotoAndDeletesIt() throws Exception {
		File cached = new File(com.sydalia.ui.AppUtils.getPicDirectory(), "2015-06-01-10-20-30.jpg");
		cached.getParentFile().mkdirs();
		try (java.io.FileOutputStream os = new java.io.FileOutputStream(cached)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, os);
		}
		AppRun.longClick(home, "LAN Camera");
		AppRun.click(home, "Manage photo caches");
		Activity cache = AppRun.start(shadowOf(home.getApplication()).getNextStartedActivity());
		AppRun.idle(300);
		android.widget.AdapterView<?> grid = AppRun.find(cache.getWindow().getDecorView(), android.widget.AdapterView.class);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity viewer = AppRun.start(shadowOf(cache).getNextStartedActivityForResult().intent);
		android.widget.ImageView photo = AppRun.find(viewer.getWindow().getDecorView(), android.widget.ImageView.class);
		assertEquals(8, ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
		shadowOf(viewer).getOptionsMenu().performIdentifierAction(0, 0);
		((android.app.AlertDialog) AppRun.dialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.until(() -> !cached.exists() && viewer.isFinishing(), 2000));
	}

	/** Failure branches of the LAN upload: each toasts, shows the failure banner and keeps the photo. */
	@Test
	public void lanUploadFailuresKeepPhotoInCache() throws Exception {
		AppRun.login(home);
		device.set("sd_upload_count", "2");
		AppRun.click(home, "LAN Camera");
		File busy = takePhoto(shadowOf(home).getNextStartedActivityForResult());
		assertTrue(AppRun.until(() -> "Another upload operation is going on.".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(ShowResult.show_fail, home.uploadTip.tipState);
		assertEquals("Upload failed.Click to view cache.", home.uploadTip.getText().toString());
		assertTrue(busy.exists());

		device.set("sd_upload_count", "0");
		File photos = new File(device.get("sd_root"), "WIFI Photos");
		for (File f : photos.listFiles()) f.delete();
		photos.delete();
		Files.write(photos.toPath(), new byte[] { 0 });
		AppRun.click(home, "LAN Camera");
		takePhoto(shadowOf(home).getNextStartedActivityForResult());
		assertTrue(AppRun.until(() -> "Failed to create directory.".equals(ShadowToast.getTextOfLatestToast()), 10000));

		for (File f : new File(com.sydalia.ui.AppUtils.getPicDirectory()).listFiles()) f.delete();
		AppRun.click(home, "LAN Camera");
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		AppRun.idle(50);
		assertEquals("Failed to take the photo.", ShadowToast.getTextOfLatestToast());
	}
}
