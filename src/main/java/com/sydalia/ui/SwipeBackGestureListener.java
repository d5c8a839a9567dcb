/*
 * Turns a quick rightward horizontal fling on a SwipeBackLayout into closing that layout's
 * activity with a slide-out exit animation; every other gesture callback returns false or does
 * nothing.
 */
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
    public final boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY)
    {
        // The layout's recorded down position is the fallback when the framework passes no start
        // event.
        float startX = swipeLayout.downX;
        float startY = swipeLayout.downY;
        if(start != null)
        {
            startX = start.getX();
            startY = start.getY();
        }
        // More than 250 px of vertical drift means the gesture is not a horizontal swipe.
        float verticalDrift = Math.abs(startY - end.getY());
        if(verticalDrift <= 250F)
        {
            // Example: startX 50, endX 200, vertical drift 40 and velocityX 900 give 150 > 120 and
            // 900 > 400, so the activity closes.
            float endX = end.getX();
            // a fast fling to the right closes the activity
            if(endX - startX > 120F && Math.abs(velocityX) > 400F)
            {
            	swipeLayout.activity.finish();
            	// overridePendingTransition has to follow finish() directly for this exit
            	// animation to replace the default one.
            	swipeLayout.activity.overridePendingTransition(0, R.anim.base_slide_right_out);
                return true;
            }
            if(startX - end.getX() > 120F && Math.abs(velocityX) > 400F);
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e)
    {
    }

    @Override
    public final boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e)
    {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }
    
    final SwipeBackLayout swipeLayout;
}
