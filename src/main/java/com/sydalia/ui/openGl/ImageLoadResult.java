package com.sydalia.ui.openGl;

import com.sydalia.ui.file.AppController;

/**
 * One picture of the image cache: status 0 = a loaded local file, 100 = a picture on the device
 * (appController names it).
 */
public class ImageLoadResult {
	public int				status;
	public AppController	appController;
}
