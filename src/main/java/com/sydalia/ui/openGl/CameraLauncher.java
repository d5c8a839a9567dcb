package com.sydalia.ui.openGl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.sydalia.ui.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zallaVel.MainAction;

/**
 * Takes a photo with the phone's camera app into the picture folder (yyyy-MM-dd-HH-mm-ss.jpg).
 * The path waits in AppUtils.pendingText; the result comes back under the request code given
 * (LAN camera by default).
 */
public final class CameraLauncher {

	public static void open(Activity activity) {
		open(activity, MainAction.act_lan_camera.ordinal());
	}

	public static void open(Activity activity, int action) {
		File dir = new File(AppUtils.getPicDirectory());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date()) + ".jpg";
		File photo = new File(dir, name);
		AppUtils.pendingText = photo.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		activity.startActivityForResult(intent, action);
	}
}
