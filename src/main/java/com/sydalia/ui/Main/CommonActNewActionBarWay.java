/*
 * Variant of the page host that uses the platform ActionBar and wraps the page view in a filling
 * ScrollView. The static launch method resolves a class by name and starts this activity with it
 * as the "CLASS" extra. onCreate builds that class by reflection and, for a CurrentPage, attaches
 * the action bar and background. As with the toolbar host, backHandled lets finish, back, home and
 * onDestroy share a single onPageClose call.
 */
package com.sydalia.ui.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.sydalia.ui.core.AppContext;

import java.lang.reflect.Constructor;

public class CommonActNewActionBarWay extends MyActivity 
{

	/**
	 * Any failure, such as an unknown class name, is printed and no activity is started.
	 */
	public static void launch(String className, Context context) {
		try {
			Class<?> c = Class.forName(className);
			Intent intent = new Intent(context, CommonActNewActionBarWay.class);
			intent.putExtra("CLASS", c);
			AppContext.getInstance().startActivity(context, intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public CommonActNewActionBarWay() {
		super();
		backHandled = false;
	}

	/**
	 * The home path sets backHandled before calling finish, so the check here does not notify the
	 * page a second time.
	 */
	public void finish() {
		if (page != null) {
			CurrentPage currentPage = page;
		}

		if (!backHandled) {
			notifyClosing();
			backHandled = true;
		}

		super.finish();
	}

	private void notifyClosing() {
		if (page != null) {
			page.onPageClose();
		}
	}

	public void onBackPressed() {
		if (!backHandled) {
			notifyClosing();
			backHandled = true;
		}

		super.onBackPressed();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		com.sydalia.ui.AppUtils.setupActionBar(getActionBar());

		// the page view class to show is passed in the intent
		Intent intent = getIntent();
		Class<?> cls = (Class<?>) intent.getSerializableExtra("CLASS");

		try {
			Constructor<?> constructor = cls.getConstructor(new Class[] { Context.class });

			ScrollView sv = new ScrollView(CommonActNewActionBarWay.this);
			// fillViewport stretches a short page to the full height instead of wrapping it.
			sv.setFillViewport(true);
			sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			View v = (View) constructor.newInstance(new Object[] { this });
			com.sydalia.ui.AppUtils.setMatchParent(v);

			if (v instanceof CurrentPage) {
				CurrentPage tmppage = (CurrentPage) v;
				tmppage.attachActionBar(getActionBar());
				Drawable drawable = tmppage.getPageBackground();
				// Unlike CommonActNew, the background is applied to the page view itself, inside
				// the scroll view.
				if (drawable != null)
					com.sydalia.ui.AppUtils.setBackgroundCompat(v, drawable);

				page = tmppage;
			}

			AppContext.getInstance().addActivity(this);
			sv.addView(v);
			setContentView(sv);
		} catch (Exception exception) {
			exception.printStackTrace();
			// After a failed build the activity finishes, but the receiver below is still
			// registered and is released in onDestroy.
			finish();
		}

		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("com.sydalia.webserver.auth.lost.child");
		intentfilter.addAction("com.sydalia.network.change");
		intentfilter.addAction("com.sydalia.fail.get.data");
		intentfilter.setPriority(1000);
		if (receiver == null)
			receiver = new ActionBarWayReceiver(this);

		registerReceiver(receiver, intentfilter);
	}

	protected void onDestroy() {
		if (receiver != null)
			unregisterReceiver(receiver);

		if (!backHandled) {
			notifyClosing();
			backHandled = true;
		}

		super.onDestroy();
	}

	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean check;
		if (menuItem.getItemId() == android.R.id.home) {
			if (!backHandled) {
				notifyClosing();
				backHandled = true;
			}

			finish();
			check = true;
		} else
			check = super.onOptionsItemSelected(menuItem);

		return check;
	}

	BroadcastReceiver receiver;
	CurrentPage page;
	boolean backHandled;
}
