package com.sydalia.ui.Anima;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view once its out-animation ends.
 */
final class ViewAnimationListener implements Animation.AnimationListener {
	final ViewAnimator animator;
	final View view;

	ViewAnimationListener(ViewAnimator animator, View view) {
		this.animator = animator;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
