package com.sydalia.ui;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds an activity's content; a fling to the right closes the activity.
 */
public class SwipeBackLayout extends FrameLayout
{
	float downX;
	float downY;
	Activity activity;
	GestureDetector detector;

	public SwipeBackLayout(Activity activity)
	{
		super(activity);
		this.activity = activity;
		detector = new GestureDetector(activity, new SwipeBackGestureListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			downX = ev.getX();
			downY = ev.getY();
		}
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
