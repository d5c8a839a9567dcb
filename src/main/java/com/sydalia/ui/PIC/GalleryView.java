package com.sydalia.ui.PIC;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;

/**
 * The viewer's pages, one shown at a time; a horizontal swipe shows the next or previous one.
 */
final class GalleryView extends AdapterViewFlipper {
	private float	downX;

	GalleryView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			if (dx < -getWidth() / 4) {
				showNext();
			} else if (dx > getWidth() / 4) {
				showPrevious();
			}
		}
		return true;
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
