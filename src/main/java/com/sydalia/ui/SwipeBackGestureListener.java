package com.sydalia.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class SwipeBackGestureListener implements GestureDetector.OnGestureListener
{
	SwipeBackGestureListener(SwipeBackLayout swipeBackLayout)
    {
        swipeLayout = swipeBackLayout;
    }

    @Override
    public final boolean onDown(MotionEvent motionevent)
    {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        // Fall back to the down point the layout recorded when the fling has no start event.
        float f2 = swipeLayout.downX;
        float f3 = swipeLayout.downY;
        if(motionevent != null)
        {
            f2 = motionevent.getX();
            f3 = motionevent.getY();
        }
        // f1 now holds vertical drift; more than 250 px means the gesture is not a horizontal
        // swipe.
        f1 = Math.abs(f3 - motionevent1.getY());
        if(f1 <= 250F)
        {
            float f4 = motionevent1.getX();
            // a fast fling to the right closes the activity
            if(f4 - f2 > 120F && Math.abs(f) > 400F)
            {
            	swipeLayout.activity.finish();
            	// No enter animation, only the slide-out for the closing screen.
            	swipeLayout.activity.overridePendingTransition(0, R.anim.base_slide_right_out);
                return true;
            }
            if(f2 - motionevent1.getX() > 120F && Math.abs(f) > 400F);
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionevent)
    {
    }

    @Override
    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionevent)
    {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionevent)
    {
        return false;
    }
    
    final SwipeBackLayout swipeLayout;
}
