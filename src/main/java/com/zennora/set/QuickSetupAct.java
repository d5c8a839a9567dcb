package com.zennora.set;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ScrollView;

import com.sydalia.ui.UiUtils;
import com.sydalia.ui.Main.CommonReceiver;
import com.sydalia.ui.style.StyleManager;

/**
 * Hosts the quick setup form of the non-LTE line. The extra "mode" (byte 1) says it was opened
 * from the main menu. It closes on session loss, network change, fetch failure or logout.
 */
public class QuickSetupAct extends Activity {
	QuickSetupLayout settings;
	BroadcastReceiver statusReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Quick Setting");
		UiUtils.setupActionBar(getActionBar());
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sydalia.webserver.auth.lost.child");
		filter.addAction("com.sydalia.network.change");
		filter.addAction("com.sydalia.fail.get.data");
		filter.addAction("com.sydalia.logout");
		filter.setPriority(1000);
		statusReceiver = new CommonReceiver(this);
		registerReceiver(statusReceiver, filter);
		settings = new QuickSetupLayout(this);
		ScrollView scroll = new ScrollView(this);
		scroll.setFillViewport(true);
		scroll.addView(settings);
		setContentView(scroll);
		StyleManager.getInstance().onActivityCreate(this);
	}

	@Override
	public void finish() {
		super.finish();
		StyleManager.getInstance().onActivityFinish(this);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(statusReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
