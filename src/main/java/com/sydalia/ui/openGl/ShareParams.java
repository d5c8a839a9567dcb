package com.sydalia.ui.openGl;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.file.HTTPShare.HttpShareXml;

/**
 * Where camera photos go on the device or the share: the photo folder, and in it one folder per
 * day (yyyy-MM-dd, from the photo's file name; baseUrl when the name is too short). The checks run
 * against the device.
 */
public final class ShareParams {
	/** Photo folder on the SD card ("WIFI Photos", as the camera tiles' description names it). */
	public static String	picPath			= "WIFI Photos";
	/** Day folder for photos whose name holds no date. */
	public static String	baseUrl			= "Others";
	public static String	uploadRoot		= picPath;
	public static String	remoteFolder	= picPath;
	public static String	defaultFolder	= baseUrl + "/";
	public static String	rootFolder		= defaultFolder;

	public static boolean checkSdNewFile() {
		return HttpShareXml.checkSdNewFile(MainActivity.getBaseUrl());
	}

	/** Makes the day folder; out.text gets "yyyy-MM-dd/". */
	public static boolean prepareUpload(String picPath, XmlScanner out) {
		return HttpShareXml.uploadFile(MainActivity.getBaseUrl(), picPath, out);
	}

	public static boolean isUploadFinished() {
		return HttpShareXml.isUploadFinished(MainActivity.getBaseUrl());
	}
}
