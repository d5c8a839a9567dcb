/*
 * Applies a RemoteDeleteRunnable result on the UI thread. It always dismisses the loading dialog.
 * On success it removes the entry from paths and the gallery and evicts the thumbnail keyed by the
 * path's hash. Unlike the file route, it leaves the image cache alone.
 */
package com.sydalia.ui.PIC;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class RemoteDeleteResultRunnable implements Runnable {
	private final int position;
	private final String path;
	private final boolean success;
	
	RemoteDeleteResultRunnable(RemoteDeleteRunnable _parent, boolean suc, int pos, String _path) {
		this.parent = _parent;
		this.success = suc;
		this.position = pos;
		this.path = _path;
	}
	
	public final void run() {
		LoadingDialog.dismiss();
		if(success) {
			Toast.makeText(parent.parent.switcher, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			parent.parent.switcher.paths.remove(position);
			parent.parent.switcher.gallery.onItemRemoved(position);
			Integer key = path.hashCode();
			parent.parent.switcher.thumbnailCache.remove(key);
		}
		else {
			Toast.makeText(parent.parent.switcher, R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	final RemoteDeleteRunnable parent;
}
