package com.sydalia.ui.PIC;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.imi.FileAct_Imi;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;

/**
 * Fetches the viewer's device pictures (hostUrl + "sd" + path) into its cache, then shows them.
 */
final class DeviceImageLoader implements Runnable {
	private final ImageSwitcher	switcher;
	private final ArrayList		paths;

	DeviceImageLoader(ImageSwitcher switcher, ArrayList paths) {
		this.switcher = switcher;
		this.paths = paths;
	}

	@Override
	public void run() {
		for (Object o : paths) {
			String path = (String) o;
			try {
				HttpResponse response = AppUtils.newDefaultHttpClient().execute(AppUtils.createGet(FileAct_Imi.hostUrl + "sd" + path));
				if (response.getStatusLine().getStatusCode() == 200) {
					InputStream in = response.getEntity().getContent();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap != null) {
						switcher.thumbnailCache.put(path.hashCode(), bitmap);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				switcher.runOnUiThread(new MemoryWarningRunnable(switcher));
				break;
			}
		}
		switcher.runOnUiThread(new DeviceImagesShownRunnable(switcher));
	}
}
