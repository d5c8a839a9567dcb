package com.sydalia.ui.PIC;

import android.app.Activity;
import android.content.Context;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;

/**
 * The viewer's pages, one shown at a time.
 */
final class GalleryView extends AdapterViewFlipper {

	GalleryView(Context context) {
		super(context);
	}

	final int getCurrentPosition() {
		return getDisplayedChild();
	}

	/** The item was already taken out of the adapter's list: show the rest, or close when empty. */
	final void onItemRemoved(int index) {
		((BaseAdapter) getAdapter()).notifyDataSetChanged();
		if (getAdapter().getCount() == 0) {
			((Activity) getContext()).finish();
		}
	}
}
