/*
 * Applies a finished FileDeleteRunnable result on the UI thread. It always dismisses the loading
 * dialog first. On success it removes the entry at position from paths and the image cache,
 * refreshes the main page, and updates the gallery.
 */
package com.sydalia.ui.PIC;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.file.FileEntry;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class FileDeleteResultRunnable implements Runnable {
	private final int position;
	private final FileEntry fileInfo;
	private final boolean success;
	
	FileDeleteResultRunnable(FileDeleteRunnable _parent, boolean suc, int pos, FileEntry fileInfo) {
		this.parent = _parent;
		this.success = suc;
		this.position = pos;
		this.fileInfo = fileInfo;
	}
	
	@Override
	public final void run() {
		LoadingDialog.dismiss();
		if(success) {
			Toast.makeText(parent.parent.switcher, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			parent.parent.switcher.paths.remove(position);
			ImageSwitcher.imageCache.getEntries().remove(position);
			ImageSwitcher.imageCache.refresh();
			App app = (App)parent.parent.switcher.getApplicationContext();
			app.getMainActivity().pages.current().refresh(ImageSwitcher.imageCache);
			parent.parent.switcher.gallery.onItemRemoved(position);
			// The thumbnail key is the hash of path plus name; for path "/pic/" and name "a.jpg"
			// it is "/pic/a.jpg".hashCode().
			String fullName = fileInfo.path + fileInfo.name;
			Integer key = fullName.hashCode();
			parent.parent.switcher.thumbnailCache.remove(key);
		}
		else {
			Toast.makeText(parent.parent.switcher, R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	final FileDeleteRunnable parent;
}
