/*
 * Gallery adapter that skips element 0 of the switcher's items. Adapter position p shows items[p +
 * 1], so five items give four cells and position 0 shows items[1]. Each call builds a new
 * ImageView sized to its thumbnail instead of reusing convertView.
 */
package com.sydalia.ui.PIC;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class MyGalleryAdapter extends BaseAdapter {

	public MyGalleryAdapter(MyImageSwitcher switcher, Context context) {
		this.switcher = switcher;
		this.context = context;
	}

	public final int getCount() {
		return switcher.items.size() - 1;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView galleryImageView = new ImageView(context);
		PicItem entry = (PicItem)switcher.items.get(position + 1);
		galleryImageView.setImageBitmap(entry.thumbnail);
		galleryImageView.setAdjustViewBounds(true);
		galleryImageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return galleryImageView;
	}

	final MyImageSwitcher switcher;
	private Context context;
}
