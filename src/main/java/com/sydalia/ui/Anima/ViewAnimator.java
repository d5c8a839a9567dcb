/*
 * Plays one-shot view animations built from the framework's alpha, translate, scale and rotate
 * animations. Each entrance method is static and goes through startAnimation, which makes the view
 * VISIBLE before starting, so it works on a hidden view. Each exit method is an instance method
 * and goes through startAnimationWithListener, which hands this animator and the view to a
 * ViewAnimationListener instead of changing visibility itself. Both paths first call
 * configureAnimation to fix the duration and clear any start offset. In the TranslateAnimation and
 * ScaleAnimation calls, type 2 is Animation.RELATIVE_TO_PARENT, so their values are fractions of
 * the parent's size.
 */
package com.sydalia.ui.Anima;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

final public class ViewAnimator {
	public static void fadeIn(final View view) {
		startAnimation(view, new AlphaAnimation(0.0F, 1F), 2000L);
	}

	public final void fadeOut(final View view) {
		startAnimationWithListener(view, new AlphaAnimation(1F, 0.0F), 2000L);
	}

	/**
	 * Starts the view distance pixels above its place and moves it down to rest; e.g. distance 80
	 * gives a Y offset running from -80 to 0 over 500 ms, with X unchanged.
	 */
	public static void slideInFromTop(final View view, float distance) {
		TranslateAnimation translateanimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, Animation.ABSOLUTE, distance
				* -1F, Animation.ABSOLUTE, 0.0F);
		startAnimation(view, translateanimation, 500L);
	}

	/**
	 * Mirror of slideInFromTop: moves the view up by distance pixels, and visibility is not
	 * changed here.
	 */
	public final void slideOutToTop(final View view, float distance) {
		TranslateAnimation translateanimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, Animation.ABSOLUTE, 0.0F,
				Animation.ABSOLUTE, distance * -1F);
		startAnimationWithListener(view, translateanimation, 500L);
	}

	/**
	 * The X offset runs from one full parent width (1.0) to 0, so the view enters from beyond the
	 * right edge over the caller's duration.
	 */
	public static void slideInFromRight(final View view, long duration) {
		TranslateAnimation translateanimation = new TranslateAnimation(2, 1.0F, 2, 0.0F, 2, 0.0F, 2, 0.0F);
		startAnimation(view, translateanimation, duration);
	}

	/**
	 * Moves the view one parent width to the left, from offset 0 to -1.0.
	 */
	public final void slideOutToLeft(final View view, long duration) {
		TranslateAnimation translateanimation = new TranslateAnimation(2, 0.0F, 2, -1F, 2, 0.0F, 2, 0.0F);
		startAnimationWithListener(view, translateanimation, duration);
	}

	/**
	 * Visibility is set before starting so that a GONE or INVISIBLE view is actually drawn while
	 * it animates.
	 */
	private static void startAnimation(View view, Animation animation, long duration) {
		configureAnimation(animation, duration);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}

	/**
	 * Leaves visibility untouched; the ViewAnimationListener created here is given this animator
	 * and the view.
	 */
	private void startAnimationWithListener(View view, Animation animation, long duration) {
		configureAnimation(animation, duration);
		animation.setAnimationListener(new ViewAnimationListener(this, view));
		view.startAnimation(animation);
	}

	/**
	 * The start offset is reset to 0 so the animation begins as soon as the view starts it.
	 */
	private static void configureAnimation(Animation animation, long duration) {
		animation.setDuration(duration);
		animation.setStartOffset(0L);
	}

	public static void slideInFromLeft(View view) {
		TranslateAnimation translateanimation = new TranslateAnimation(2, -1F, 2, 0.0F, 2, 0.0F, 2, 0.0F);
		startAnimation(view, translateanimation, 500L);
	}

	public final void slideOutToRight(View view) {
		TranslateAnimation translateanimation = new TranslateAnimation(2, 0.0F, 2, 1.0F, 2, 0.0F, 2, 0.0F);
		startAnimationWithListener(view, translateanimation, 500L);
	}

	public static void slideInFromBottom(View view) {
		TranslateAnimation translateanimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, 1.0F, 2, 0.0F);
		startAnimation(view, translateanimation, 700L);
	}

	public final void slideOutToBottom(View view) {
		TranslateAnimation translateanimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, 0.0F, 2, 1.0F);
		startAnimationWithListener(view, translateanimation, 700L);
	}

	/**
	 * The pivot is half the parent's width and height measured from the view's own top-left
	 * corner, which matches the view's centre only when the view fills its parent; zoomRotateIn
	 * pivots on the view itself instead.
	 */
	public static void zoomIn(View view) {
		ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 2, 0.5F, 2, 0.5F);
		startAnimation(view, scaleanimation, 2000L);
	}

	public final void zoomOut(final View view) {
		ScaleAnimation scaleanimation = new ScaleAnimation(1F, 0.0F, 1F, 0.0F, 2, 0.5F, 2, 0.5F);
		startAnimationWithListener(view, scaleanimation, 2000L);
	}

	/**
	 * Swings the view from -90 degrees to rest around its own bottom-left corner (pivot 0, 1.0 of
	 * its size).
	 */
	public static void rotateIn(final View view) {
		RotateAnimation rotateanimation = new RotateAnimation(-90F, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 1.0F);
		startAnimation(view, rotateanimation, 2000L);
	}

	/**
	 * Swings around the same bottom-left pivot from rest to 90 degrees.
	 */
	public final void rotateOut(final View view) {
		RotateAnimation rotateanimation = new RotateAnimation(0.0F, 90F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 1.0F);
		startAnimationWithListener(view, rotateanimation, 2000L);
	}

	/**
	 * A scale from 0 and a full 360-degree turn, both pivoting on the view's own centre, run
	 * together in one set; AnimationSet(false) lets each child keep its own interpolator.
	 */
	public static void zoomRotateIn(final View view) {
		ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		RotateAnimation rotateanimation = new RotateAnimation(0.0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		AnimationSet animationset = new AnimationSet(false);
		animationset.addAnimation(scaleanimation);
		animationset.addAnimation(rotateanimation);
		startAnimation(view, animationset, 2000L);
	}

	/**
	 * Reverse of zoomRotateIn: shrinks to 0 while still turning the same way, over the caller's
	 * duration.
	 */
	public final void zoomRotateOut(final View view, long duration) {
		ScaleAnimation scaleanimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		RotateAnimation rotateanimation = new RotateAnimation(0.0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		AnimationSet animationset = new AnimationSet(false);
		animationset.addAnimation(scaleanimation);
		animationset.addAnimation(rotateanimation);
		startAnimationWithListener(view, animationset, duration);
	}

	/**
	 * Slides in from one parent width to the right while fading in, both over two seconds.
	 */
	public static void slideFadeIn(View view) {
		TranslateAnimation translateanimation = new TranslateAnimation(2, 1.0F, 2, 0.0F, 2, 0.0F, 2, 0.0F);
		AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1F);
		AnimationSet animationset = new AnimationSet(false);
		animationset.addAnimation(translateanimation);
		animationset.addAnimation(alphaanimation);
		startAnimation(view, animationset, 2000L);
	}

	/**
	 * Exits toward the left while fading out, the same direction as slideOutToLeft.
	 */
	public final void slideFadeOut(final View view) {
		TranslateAnimation translateanimation = new TranslateAnimation(2, 0.0F, 2, -1F, 2, 0.0F, 2, 0.0F);
		AlphaAnimation alphaanimation = new AlphaAnimation(1F, 0.0F);
		AnimationSet animationset = new AnimationSet(false);
		animationset.addAnimation(translateanimation);
		animationset.addAnimation(alphaanimation);
		startAnimationWithListener(view, animationset, 2000L);
	}
	
	/**
	 * Instance constants, so they are only reachable through a ViewAnimator object.
	 */
	public final int MODE_1 = 1;
	public final int MODE_2 = 2;
	public final int MODE_3 = -1;
	public final int MODE_4 = 0;
	public final int MODE_5 = 1;
	public final int MODE_6 = 2;
	public final int MODE_7 = 3;
	public final int MODE_8 = 4;
	public final int MODE_9 = 5;
	public final int MODE_10 = 6;
	public final int MODE_11 = 7;
}
