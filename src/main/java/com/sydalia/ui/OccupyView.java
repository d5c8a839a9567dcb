package com.sydalia.ui;

import android.content.Context;
import android.view.View;

/**
 * An empty view that only takes room: the set width/height, or else what its LayoutParams give.
 */
public class OccupyView extends View
{
	int occupyWidth = -1;
	int occupyHeight = -1;

	public OccupyView(Context context)
	{
		super(context);
	}

	public OccupyView(Context context, boolean horizontal)
	{
		super(context);
	}

	public OccupyView(Context context, int width, int height)
	{
		super(context);
		occupyWidth = width;
		occupyHeight = height;
	}

	public void setOccupyWidth(int width)
	{
		occupyWidth = width;
		requestLayout();
	}

	public void setOccupyHeight(int height)
	{
		occupyHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int w = occupyWidth >= 0 ? occupyWidth : resolveSize(0, widthMeasureSpec);
		int h = occupyHeight >= 0 ? occupyHeight : resolveSize(0, heightMeasureSpec);
		setMeasuredDimension(w, h);
	}
}
