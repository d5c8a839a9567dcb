package com.sydalia.ui.PIC;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;

/**
 * Thumbnail loader of the picture grid: fetches every device picture still without a thumbnail
 * (base + "sd" + path + name) and redraws the grid after each one, until interrupted.
 */
final class ActivityHost extends Thread {
	final PicDlgCtr					adapter;
	private final ArrayList			items;
	private final Context			context;

	ActivityHost(ArrayList items, PicDlgCtr adapter, Context context) {
		this.items = new ArrayList(items);
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public void run() {
		for (Object o : items) {
			if (isInterrupted()) {
				return;
			}
			PicItem item = (PicItem) o;
			if (item.thumbnail != null) {
				continue;
			}
			HttpClient client = null;
			try {
				client = AppUtils.newDefaultHttpClient();
				HttpResponse response = client
						.execute(AppUtils.createGet(MainActivity.getBaseUrl() + "sd" + item.path + item.name));
				if (response.getStatusLine().getStatusCode() == 200) {
					InputStream in = response.getEntity().getContent();
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 4;
					Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
					in.close();
					item.thumbnail = bitmap;
					((Activity) context).runOnUiThread(new PicRefreshRunnable(this));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
		}
	}
}
