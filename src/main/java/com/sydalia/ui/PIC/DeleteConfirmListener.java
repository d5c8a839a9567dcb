/*
 * Runs when the user confirms deleting the image at the gallery's current position, and picks the
 * route by switcher.mode. Mode 0 deletes on the server through a RemoteDeleteRunnable thread. Mode
 * 2 deletes the local file at once. Any other mode reads the cached load result: status 0 deletes
 * locally and status 100 hands the AppController to a FileDeleteRunnable thread. Both background
 * routes show a loading dialog, which their result runnables dismiss.
 */
package com.sydalia.ui.PIC;

import android.content.DialogInterface;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.file.AppController;
import com.sydalia.ui.openGl.ImageLoadResult;

import java.io.File;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	DeleteConfirmListener(ImageSwitcher switcher) {
		this.switcher = switcher;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		if (switcher.mode == 0) {
			LoadingDialog.show(switcher, switcher.getString(R.string.please_wait));
			// The index is read here on the UI thread, so the worker deletes the image that was
			// selected when the user confirmed.
			final int index = switcher.gallery.getCurrentPosition();
			(new Thread(new RemoteDeleteRunnable(this, index))).start();
		}
		else if (switcher.mode == 2) {
			if (switcher.paths.size() == 0) {
				return;
			}
			final int index = switcher.gallery.getCurrentPosition();
			final String curPath = (String) switcher.paths.get(index); 
			final File file = new File(curPath);
			// The file may already be gone. Its entry is still removed from the list, unless the
			// file stays because it could not be deleted.
			if(file.exists() && !file.delete()) {
				return;
			}
			
			// paths and the gallery are updated at the same index so they stay aligned; if the
			// delete failed, both are left as they were.
			switcher.paths.remove(index);
			switcher.gallery.onItemRemoved(index);
		}
		else {
			/**
			 * a loaded image is deleted locally, a remote one (status 100)
			 * is deleted on the device in the background
			 */
			final int index = switcher.gallery.getCurrentPosition();
			if(index < 0 || index >= switcher.paths.size()) {
				return;
			}
			ImageLoadResult imr = switcher.imageCache.get(index);
			if(imr.status == 0) {
				final String curPath = (String) switcher.paths.get(index);
				final File file = new File(curPath);
				if(file.exists() && !file.delete()) {
					return;
				}
				
				switcher.paths.remove(index);
				// Cache entries are removed at the same index as paths so the two lists stay
				// parallel; only then is the cache refreshed and the main page redrawn from it.
				switcher.imageCache.getEntries().remove(index);
				switcher.imageCache.refresh();
				
				App app = (App)switcher.getApplicationContext();
				app.getMainActivity().pages.current().refresh(switcher.imageCache);
				switcher.gallery.onItemRemoved(index);
			}
			else if (imr.status == 100) {
				LoadingDialog.show(switcher, switcher.getString(R.string.please_wait));
				final AppController fileRequest = imr.appController;
				(new Thread(new FileDeleteRunnable(this, fileRequest, index))).start();
			}
		}
	}
	
	final ImageSwitcher switcher;
}
