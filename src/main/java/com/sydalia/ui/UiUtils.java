package com.sydalia.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * AppUtils helpers under the names the settings activities call them by.
 */
public final class UiUtils
{
	public static Product product = Product.valueOf(AppUtils.environment.name());

	public static void setupActionBar(ActionBar bar)
	{
		AppUtils.setupActionBar(bar);
	}

	public static int dpToPx(Context context, float dp)
	{
		return AppUtils.dpToPx(context, dp);
	}

	public static int spToPx(Context context, float sp)
	{
		return AppUtils.spToPx(context, sp);
	}

	public static void setViewWidth(View v, int width)
	{
		AppUtils.setLinearWidth(v, width);
	}

	public static void applyLayoutStyle(View v)
	{
		AppUtils.setFullWidthWrap(v);
	}

	public static View getSmartBgAlpha(Activity activity)
	{
		return AppUtils.getContentView(activity);
	}
}
