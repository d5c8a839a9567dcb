/*
 * Handles the viewer's menu. Item id 0 deletes the current image, but while the loading view is
 * visible it only shows a toast. Only id 0 is consumed: any other id returns false so it is left
 * to other handlers.
 */
package com.sydalia.ui.PIC;

import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class DeleteMenuItemListener implements MenuItem.OnMenuItemClickListener {
	DeleteMenuItemListener(ImageSwitcher switcher) {
		this.switcher = switcher;
	}
	
	public final boolean onMenuItemClick(MenuItem item) {
		final int id = item.getItemId();
		boolean rv = false;
		
		switch (id) {
		case 0: {
			if (switcher.loadingView.getVisibility() == View.VISIBLE) {
				Toast.makeText(switcher, R.string.image_switcher_del_loading, Toast.LENGTH_SHORT).show();
			}
			else {
				switcher.deleteCurrentImage();
			}
			rv = true;
			break;
		}
		}
		
		return rv;
	}
	
	final ImageSwitcher switcher;
}
