package com.sydalia.ui.file.imi;

import java.util.Locale;

/**
 * Path helpers of the device browser.
 */
public final class StopClickListener {

	/** The device folder of a browser path, with leading and trailing '/' (e.g. "/DCIM/"). */
	public static String getDestDir(String currentPath) {
		String prefix = FileAct_Imi.hostUrl + "sd";
		String dir = currentPath.startsWith(prefix) ? currentPath.substring(prefix.length()) : currentPath;
		if (!dir.startsWith("/")) {
			dir = "/" + dir;
		}
		if (!dir.endsWith("/")) {
			dir = dir + "/";
		}
		return dir;
	}

	public static boolean isImage(String fileName) {
		String name = fileName.toLowerCase(Locale.US);
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")
				|| name.endsWith(".bmp");
	}
}
