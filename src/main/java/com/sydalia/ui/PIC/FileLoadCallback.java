/*
 * Turns a fetched file list into grid items. fetchFiles fills the same list object it was given,
 * and this callback reads that list. New items get only a name and a path, so the grid shows the
 * default bitmap until thumbnails load.
 */
package com.sydalia.ui.PIC;

import android.app.Activity;

import com.sydalia.ui.file.FileCallback;
import com.sydalia.ui.file.FileEntry;

import java.util.ArrayList;

final class FileLoadCallback implements FileCallback {
	
	FileLoadCallback(PicDlgCtr ctr, ArrayList list) {
		this.ctr = ctr;
		this.list = list;
	}
	
	@Override
	public final void onFilesLoaded() {
		final ArrayList results = this.list;
		for(int i = 0; i < results.size(); i++) {
			final Object element = results.get(i);
			// Copying stops at the first element that is not a FileEntry; later elements are
			// skipped.
			if(!(element instanceof FileEntry)) {
				break;
			}
			FileEntry fileInfo = (FileEntry)element; 
			PicItem entry = new PicItem();
			entry.name = fileInfo.name;
			entry.path = fileInfo.path;
			ctr.items.add(entry);
		}
		((Activity)ctr.context).runOnUiThread(new UpdateAdapterRunnable(this));
	}
	
	final PicDlgCtr ctr;
	private final ArrayList list;
}
