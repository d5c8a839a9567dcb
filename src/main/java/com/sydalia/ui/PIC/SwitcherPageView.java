/*
 * A page in the image switcher: one ImageView filling the page, showing the bitmap the switcher
 * returns for this index.
 */
package com.sydalia.ui.PIC;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class SwitcherPageView extends LinearLayout {

	public SwitcherPageView(ImageSwitcher switcher, Context context, int index) {
		super(context);
		this.switcher = switcher;
		// the page is a vertical stack of views
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		final ImageView imageView = new ImageView(context);
		// The bitmap is fetched when the page is built, so every new page view fetches it again.
		Bitmap rawFile = switcher.getBitmap(index);
		imageView.setImageBitmap(rawFile);
		addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	final ImageSwitcher switcher;
}
