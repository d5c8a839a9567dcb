/*
 * A full-screen dialog that pages through asset images one at a time. The constructor loads
 * imagePaths[0], sizes it with fitImageToScreen, and sets the window to the screen width and the
 * screen height minus 20dp, with full dimming behind. The dialog cannot be cancelled. A tap on the
 * image or any key-up through DialogKeyListener calls onClick, which shows the next image or
 * dismisses the dialog after the last one. imagePaths must not be empty.
 */
package com.sydalia.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;

import net.miStudy.fexplorer.ltegsmartfren.R;

public final class ImagePagerDialog extends Dialog implements
		android.view.View.OnClickListener {
	String[] imagePaths;
	int index;
	LinearLayout container;

	public ImagePagerDialog(Context context, String[] imagePaths) {
		super(context, R.style.bubble_dialog);
		
		this.index = 0;
		this.imagePaths = imagePaths;

		// The window takes the full screen width and the screen height minus 20dp;
		// fitImageToScreen computes the same numbers.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int dialogWidth = metrics.widthPixels;
		int dialogHeight = metrics.heightPixels
				- AppUtils.dpToPx(context, 20);

		AppUtils.dpToPx(context, 320);

		container = new LinearLayout(getContext());
		container.setGravity(Gravity.CENTER);
		
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		BitmapDrawable drawable = AppUtils.loadAssetDrawable(context, imagePaths[0]);
		fitImageToScreen(imageView, drawable.getBitmap().getWidth(), drawable.getBitmap().getHeight());
		// The bitmap is set as the background, not the image source, so scaleType has no effect;
		// the displayed size comes from the layout params set by fitImageToScreen.
		AppUtils.setBackgroundCompat(imageView, drawable);
		container.addView(imageView);
		
		setContentView(container);
		
		imageView.setClickable(true);
		imageView.setOnClickListener(this);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// A dim amount of 1.0 fully darkens what is behind the dialog.
		params.dimAmount = 1.0f;
		params.width = dialogWidth;
		params.height = dialogHeight;
		window.setAttributes(params);
		// Since the dialog cannot be cancelled, the back key reaches DialogKeyListener and pages
		// forward.
		setCancelable(false);
		
		setOnKeyListener(new DialogKeyListener(this));
	}
	
	/**
	 * Keeps the aspect ratio and fills the width if the scaled height fits, otherwise fills the
	 * height. The leftover space is split into equal margins. Example: a 720×1240 area and a
	 * 400×300 bitmap give 720×540 with top and bottom margins of 350. A 300×1000 bitmap would need
	 * a height of 2400, so it becomes 372×1240 with side margins of 174.
	 */
	private void fitImageToScreen(View view, int bitmapWidth, int bitmapHeight) {
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		int dialogWidth = metrics.widthPixels;
		int dialogHeight = metrics.heightPixels
				- AppUtils.dpToPx(getContext(), 20);
	
		boolean isFitByWidth = true;
		
		// fit by width
		int height = dialogWidth * bitmapHeight / bitmapWidth;
		if (height > dialogHeight) {
			isFitByWidth = false;
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, height);
			view.setLayoutParams(params);
			int margin = (dialogHeight - height) / 2;
			// The margins are set on the same params object the view already holds, so they take
			// effect at the next layout.
			params.setMargins(0, margin, 0, margin);
		}
		
		if (!isFitByWidth) {
			// fit by height
			int width = dialogHeight * bitmapWidth / bitmapHeight;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, dialogHeight);
			view.setLayoutParams(params);
			int margin = (dialogWidth - width) / 2;
			params.setMargins(margin, 0, margin, 0);
		}
	}

	@Override
	public final void onClick(View v) {
		// index advances first; once it passes the last path the dialog closes instead of loading.
		index++;
    	if (index >= imagePaths.length) {
    		dismiss();
    	} else {
    		ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			BitmapDrawable drawable = AppUtils.loadAssetDrawable(getContext(), imagePaths[index]);
			fitImageToScreen(imageView, drawable.getBitmap().getWidth(), drawable.getBitmap().getHeight());
			AppUtils.setBackgroundCompat(imageView, drawable);
			
			imageView.setClickable(true);
			imageView.setOnClickListener(this);
			
			// The old image view is dropped so the container only ever holds the current image.
			container.removeAllViews();
			container.addView(imageView);
    	}
	}
}
