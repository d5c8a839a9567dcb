/*
 * An ImageView holding a fixed set of bitmaps and showing one of them at a time by index. The
 * constructor shows frame 0, so at least one frame is required.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class FrameImageView extends ImageView {
	Context context;
	Bitmap[] frames;
	int frameIndex;
	
	public FrameImageView(Context context, Bitmap... frames) {
		super(context);
		this.context = context;
		this.frames = frames;
		this.frameIndex = 0;
		setImageBitmap(this.frames[0]);
	}
	
	public final Bitmap getFirstFrame() {
		return frames[0];
	}
	
	public final void setFrame(int index) {
		// An index out of range, or equal to the frame already shown, is ignored.
		if (frameIndex != index && index >= 0 && index < frames.length) {
			frameIndex = index;
			setImageBitmap(frames[index]);
		}
	}
}
