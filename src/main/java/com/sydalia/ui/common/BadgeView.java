/*
 * A TextView that draws a small rounded, colored label and can lay itself over another view. Every
 * constructor ends in init, which sets the margins, the color for the device model, the padding,
 * the text style and the fade animations. If a target is given, applyTo wraps the target in a new
 * FrameLayout and adds the badge to it, hidden as GONE. Without a target, show is called at once.
 * show builds the rounded background once, places the badge with FrameLayout gravity and margins
 * chosen by badgePosition, and makes it visible. isShown reports that flag instead of the real
 * view visibility.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.sydalia.ui.config.AppContext;
import com.sydalia.ui.config.DeviceModel;

public class BadgeView extends TextView {
	private static final int POSITION_TOP_LEFT = 1;
	private static final int POSITION_TOP_RIGHT = 2;
	private static final int POSITION_BOTTOM_LEFT = 3;
	private static final int POSITION_BOTTOM_RIGHT = 4;
	private static final int POSITION_CENTER = 5;
	/**
	 * ARGB color with alpha 0xCC, so the default badge is slightly see-through.
	 */
	private static final int defaultColor = Color.parseColor("#CCFF0000");
	/**
	 * These animations are static, so they are shared by every instance and replaced each time any
	 * badge runs init.
	 */
	private static Animation fadeInAnimation;
	private static Animation fadeOutAnimation;
	private int badgePosition;
	private int horizontalMargin;
	private int verticalMargin;
	private Context context;
	private ShapeDrawable background;
	private int badgeColor;
	private int tabIndex;
	private View target;
	private boolean shown;

	public BadgeView(Context context) {
		this(context, (AttributeSet) null, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, null);
	}

	public BadgeView(Context context, View target) {
		this(context, null, android.R.attr.textViewStyle, target);
	}

	/**
	 * All public constructors end here; target may be null, and init decides from that whether to
	 * attach or show directly.
	 */
	private BadgeView(Context context, AttributeSet attrs, int defStyle,
			View target) {
		super(context, attrs, defStyle);
		init(context, target);
	}

	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void init(Context context, View target) {
		this.context = context;
		this.target = target;

		tabIndex = 0;
		badgePosition = POSITION_TOP_RIGHT;
		horizontalMargin = dpToPx(5);
		// Both margins are 5dp, converted to pixels for the current screen density.
		verticalMargin = horizontalMargin;

		// This device model gets its own badge color; every other model uses defaultColor.
		if (AppContext.deviceModel == DeviceModel.COMMON1_HAIER_SMART) {
			badgeColor = 0xCC388E3A;
		} else {
			badgeColor = defaultColor;
		}

		setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dpToPx(5);
		setPadding(paddingPixels, 0, paddingPixels, 0);
		setTextColor(Color.WHITE);

		fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setInterpolator(new DecelerateInterpolator());
		fadeInAnimation.setDuration(200);

		fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		fadeOutAnimation.setDuration(200);

		shown = false;
		// With a target, the badge stays GONE inside its container until show is called; without
		// one, it becomes visible immediately.
		if (this.target != null) {
			applyTo(this.target);
		} else {
			show();
		}
	}

	/**
	 * Preconditions: a normal target must already have a ViewGroup parent, and for a TabWidget the
	 * child tab at tabIndex (always 0 here) must itself be a ViewGroup, or the casts fail.
	 */
	private void applyTo(View target) {
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		ViewParent parent = target.getParent();
		FrameLayout container = new FrameLayout(context);

		if (target instanceof TabWidget) {
			target = ((TabWidget) target).getChildTabViewAt(tabIndex);
			this.target = target;

			((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			this.setVisibility(View.GONE);
			container.addView(this);
		} else {
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);

			// The target is removed and the container is inserted at the same index with the
			// target's original layout params, so the container takes the target's exact slot
			// before the target is added back inside it.
			group.removeView(target);
			group.addView(container, index, lp);

			container.addView(target);

			this.setVisibility(View.GONE);
			container.addView(this);

			group.invalidate();
		}
	}

	public final void show() {
		// The background is built once and then reused, and a background already set by other
		// means is left in place.
		if (getBackground() == null) {
			if (background == null) {
				// RoundRectShape takes eight radii (an x and a y value for each of the four
				// corners), all set to 8dp here.
				int r = dpToPx(8);
				float[] outerR = new float[] { r, r, r, r, r, r, r, r };
				RoundRectShape rr = new RoundRectShape(outerR, null, null);
				background = new ShapeDrawable(rr);
				background.getPaint().setColor(badgeColor);
			}
			setBackgroundDrawable(background);
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		// A position value outside 1 to 5 matches no case, which leaves default gravity and zero
		// margins.
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
			break;
		case POSITION_TOP_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			lp.setMargins(0, verticalMargin, horizontalMargin, 0);
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			lp.setMargins(horizontalMargin, 0, 0, verticalMargin);
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			lp.setMargins(0, 0, horizontalMargin, verticalMargin);
			break;
		case POSITION_CENTER:
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, 0, 0);
			break;
		}

		setLayoutParams(lp);
		setVisibility(View.VISIBLE);
		shown = true;
	}

	/**
	 * Returns true once show has run; nothing shown here sets it back to false.
	 */
	@Override
	public boolean isShown() {
		return shown;
	}

}
