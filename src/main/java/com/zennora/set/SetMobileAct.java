/*
 * Hosts the mobile connection screen. onCreate registers a MobileReceiver for three broadcast
 * actions, builds a SetMobileLayout, wraps it in a ScrollView and sets that as the content. The
 * layout's release runs on back, on the home item and again in onDestroy, so it can run more than
 * once for the same layout. finish replaces the default exit animation with a slide to the right.
 */
package com.zennora.set;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.sydalia.ui.Product;
import com.sydalia.ui.UiUtils;
import com.sydalia.ui.style.StyleManager;
import com.sydalia.ui.style.StyleType;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SetMobileAct extends Activity {
	/**
	 * Declared as MobileLayoutBase but cast to View when added to the ScrollView, so any object
	 * assigned here must also be a View.
	 */
	MobileLayoutBase mobile;
	BroadcastReceiver statusReceiver;
	
	private void release() {
		// Runs on back, on home and again in onDestroy, so MobileLayoutBase.release can be called
		// twice for one layout.
		mobile.release();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(statusReceiver);
		release();
		super.onDestroy();
	}
 
	@Override
	public void finish() {
		super.finish();
		// 0 means no animation for the screen being revealed, while the closing one slides out to
		// the right.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}
 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean triggered = true;
		if(item.getItemId() == android.R.id.home) {
			release();
			finish();
		}else {
			triggered = super.onOptionsItemSelected(item);
		}
		return triggered;
	}

	@Override
	public void onBackPressed() {
		release();
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        // Only the metro style sets this title; other styles keep the activity's existing title.
        if(StyleManager.styleType == StyleType.HAIER_SMARTFREN_METRO){
			setTitle("CONNECTION");
		}
 		IntentFilter filter = new IntentFilter();
 		filter.addAction("com.sydalia.webserver.auth.lost.child");
 		filter.addAction("com.sydalia.network.change");
 		filter.addAction("com.sydalia.fail.get.data");
		// For ordered broadcasts, receivers with higher priority get the intent first. Unlike the
		// settings menus, this filter does not include the logout action.
		filter.setPriority(1000);
		if(statusReceiver == null)
			statusReceiver = new MobileReceiver(this);
		registerReceiver(statusReceiver, filter);
        UiUtils.setupActionBar(actionBar);
		// Both branches construct SetMobileLayout, so the product check does not change which
		// layout is used.
		if(UiUtils.product == Product.prod_6600)
			mobile = new SetMobileLayout(this);
		else
			mobile = new SetMobileLayout(this);
		ScrollView s = new ScrollView(this);
        // fillViewport stretches the layout to the full height when its content is shorter than
        // the screen.
        s.setFillViewport(true);
        s.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        s.addView((View) mobile);
 	    StyleManager.getInstance().onActivityCreate(this);

        setContentView(s);
	}

}
