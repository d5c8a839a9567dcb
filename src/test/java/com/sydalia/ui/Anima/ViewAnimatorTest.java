package com.sydalia.ui.Anima;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppRun;

/**
 * The out-animations hide the view when they end (the upload tip and the home bottom bar rely
 * on it); the in-animations show it.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewAnimatorTest {
	@Test
	public void outAnimationHidesTheViewInAnimationShowsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		TextView tip = new TextView(activity);
		tip.setText("tip");
		root.addView(tip);
		activity.setContentView(root);
		AppRun.idle(50);

		new ViewAnimator().slideOutToTop(tip, 30);
		AppRun.idle(800);
		assertEquals(View.GONE, tip.getVisibility());

		ViewAnimator.slideInFromTop(tip, 30);
		assertEquals(View.VISIBLE, tip.getVisibility());
	}
}
