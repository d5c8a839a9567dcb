/*
 * A FrameLayout that inflates the custom_loading layout and holds the ClipDrawable of its progress
 * image. The level, running, handler and updateTask fields are created with the view as state for
 * a LoadingHandler and a LoadingTask, each given this view.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class CustomClipLoading extends FrameLayout {
	ClipDrawable clipDrawable;
	int level = 0;
	boolean running = false;
	Handler handler = new LoadingHandler(this);
	Runnable updateTask = new LoadingTask(this);

	private ImageView progressImage;

	public CustomClipLoading(Context context) {
		this(context, null, 0);
	}

	public CustomClipLoading(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public CustomClipLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The layout is inflated with no root and then added as this view's only child, so the
		// findViewById call below can find the image inside it.
		View ll = LayoutInflater.from(context).inflate(R.layout.custom_loading, null);

		addView(ll);

		progressImage = (ImageView) findViewById(R.id.iv_progress);
		
		// The image's drawable must be a ClipDrawable, or this cast throws.
		clipDrawable = (ClipDrawable) (progressImage.getDrawable());
	}
}
