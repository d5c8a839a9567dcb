/*
 * Draws one row of a text table: each BarEntry is a cell of its own width, placed left to right.
 * Each cell gets a 1px line along the bottom edge and its text centered horizontally. setBars must
 * be called before the first draw, because onDraw iterates the list directly.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import com.sydalia.ui.AppUtils;
import com.wc.myacharengine.view.BarEntry;

import java.util.ArrayList;

public final class BarRowView extends View {
	ArrayList bars;
	boolean hasFill = false;
	int textSize;
	int fillColor;
	/**
	 * The initial 35 is replaced by the real measured height on every draw.
	 */
	int measuredHeight = 35;
	Paint paint;

	public BarRowView(Context context, int textSize) {
		super(context);
		// The text size is given in sp and stored in pixels, so the paint and the vertical layout
		// math both use pixels.
		this.textSize = AppUtils.spToPx(getContext(), textSize);

		paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1);
		paint.setTextSize(this.textSize);
		paint.setStyle(Paint.Style.STROKE);
	}

	public final void setFillColor(int color) {
		hasFill = true;
		this.fillColor = color;
	}

	public final void setBars(ArrayList bars) {
		this.bars = bars;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		if (hasFill) {
			canvas.drawColor(fillColor);
		}

		measuredHeight = getMeasuredHeight();

		int workX = 0;
		// Each cell is drawn at the running x offset workX, which grows by the cell's width.
		for (BarEntry bar : (ArrayList<BarEntry>) bars) {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawLine(workX, measuredHeight - 1, workX + bar.width,
					measuredHeight - 1, paint);

			paint.setStyle(Paint.Style.FILL);
			int textRegionHeight = measuredHeight - textSize;
			// Example: a height of 60 and textSize of 30 give a region of 30 and an offset of 11,
			// so the baseline lands at y = 41.
			int textOffsetY = textRegionHeight / 2 - 4;
			float textWidth = paint.measureText(bar.text);
			// Example: a cell 100 wide with text measuring 40 gets an offset of 30, which centers
			// the text.
			float textOffsetX = (bar.width - textWidth) / 2;
			canvas.drawText(bar.text, textOffsetX + workX, textOffsetY + textSize,
					paint);

			workX += bar.width;
		}
	}
}
