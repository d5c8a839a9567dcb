/*
 * Shows the top-level settings menu as a list of tappable entries and opens the matching screen
 * when one is tapped. onCreate registers a broadcast receiver, builds seven entries through
 * addCategory and installs them as the preference screen. onPreferenceClick maps the tapped title
 * either to a CommonActivity launch carrying a content code or to Preferencetest_High for the
 * advanced list. Every launch uses request code 1. onActivityResult closes this screen when a
 * child returns a true END? flag. The receiver is unregistered in onDestroy.
 */
package com.zennora.set;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.sydalia.ui.Product;
import com.sydalia.ui.UiUtils;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.style.StyleManager;
import com.sydalia.ui.style.StyleType;

import zallaVel.MetroMainAct;

public class Preferencetest extends PreferenceActivity implements Preference.OnPreferenceClickListener{
	/**
	 * Created in onCreate and unregistered in onDestroy. The null check only matters if onCreate
	 * ran twice on the same object.
	 */
	BroadcastReceiver statusReceiver;
   @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sydalia.webserver.auth.lost.child");
		filter.addAction("com.sydalia.network.change");
		filter.addAction("com.sydalia.fail.get.data");
		filter.addAction("com.sydalia.logout");
		// For ordered broadcasts, receivers with higher priority get the intent first, and 1000
		// puts this one near the top.
		filter.setPriority(1000);
		if(statusReceiver == null)
			statusReceiver = new SettingReceiver(this);
		registerReceiver(statusReceiver, filter);
		UiUtils.setupActionBar(this.getActionBar());
		PreferenceManager mgr = getPreferenceManager();
		PreferenceScreen root = mgr.createPreferenceScreen(this);
		// Only the LTE product sets this title; other products keep whatever title the activity
		// already has.
		if(UiUtils.product == Product.prod_LTE)
			setTitle("SETTING");
		// These titles double as dispatch keys, because onPreferenceClick compares these exact
		// strings. Renaming one here needs the same change there.
		addCategory(mgr, root, "Quick Setting");
		addCategory(mgr, root, "Wi-Fi Setting");
		addCategory(mgr, root, "Network Setting");
		addCategory(mgr, root, "SMS Setting");
		addCategory(mgr, root, "Admin Setting");
		addCategory(mgr, root, "Storage Setting");
		addCategory(mgr, root, "Advanced Setting");
		
		setPreferenceScreen(root);
		// For the two listed style types, passes MetroMainAct the alpha that UiUtils returns for
		// this activity, before StyleManager's create hook runs.
		if(StyleManager.styleType == StyleType.HAIER_SMARTFREN_METRO || StyleManager.styleType == StyleType.COMMON1_HAIER_SMART){
			MetroMainAct.gloSetSmartBgAlpha(UiUtils.getSmartBgAlpha(this));
		}
		StyleManager.getInstance().onActivityCreate(this);	
	}
	
	/**
	 * Each entry is an empty nested PreferenceScreen that serves only as a tappable row with this
	 * activity as its click listener. onCreate ignores the returned screen.
	 */
	private PreferenceScreen addCategory(PreferenceManager mgr, PreferenceScreen root, String s) {
		PreferenceScreen p = mgr.createPreferenceScreen(this);
		p.setTitle(s);
		p.setOnPreferenceClickListener(this);
		root.addPreference(p);
		return p;
	}

	
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// getTitle returns a CharSequence, and toString is needed so that equals compares text
		// with the String literals below.
		String title = preference.getTitle().toString();
		if(title.equals("Quick Setting")) {
			Intent intent = new Intent(Preferencetest.this, CommonActivity.class);
			// Sends the constant's ordinal, its position in the MacroContent enum, as an int.
			// Reordering the enum's constants changes the int sent.
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_SettingBasicSetting.ordinal());
			StyleManager.getInstance()
					.startActivityForResult(Preferencetest.this, intent, 1);
			// Returning false tells the preference framework the click was not consumed here.
			return false;
		}else if(title.equals("Wi-Fi Setting")) {
			Intent intent = new Intent(Preferencetest.this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_SettingWIFISetting.ordinal());
			StyleManager.getInstance()
					.startActivityForResult(Preferencetest.this, intent, 1);
			return false;
		}else if(title.equals("Network Setting")) {
			Intent intent = new Intent(Preferencetest.this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_Setting_NETWORK.ordinal());
			StyleManager.getInstance().startActivityForResult(Preferencetest.this, intent, 1);
			return false;
		}else if(title.equals("SMS Setting")) {
			Intent intent = new Intent(Preferencetest.this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_SettingSMSSetting.ordinal());
			StyleManager.getInstance()
					.startActivityForResult(Preferencetest.this, intent, 1);
			return false;
		}else if(title.equals("Admin Setting")) {
			Intent intent = new Intent(Preferencetest.this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_Setting_ADMIN.ordinal());
			StyleManager.getInstance().startActivityForResult(Preferencetest.this, intent, 1);
			return false;
		}else if(title.equals("System Setting")) {
			// System Setting opens nothing
		}else if(title.equals("Storage Setting")) {
			Intent intent = new Intent(Preferencetest.this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_StorageSMSSetting.ordinal());
			StyleManager.getInstance()
					.startActivityForResult(Preferencetest.this, intent, 1);
			return false; 
		}else if(title.equals("MAC Filter")) {
			Intent intent = new Intent(Preferencetest.this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal());
			StyleManager.getInstance()
					.startActivityForResult(Preferencetest.this, intent, 1);
			return false;
		}else if(title.equals("Advanced Setting")) {
			// Opens the second-level menu instead of CommonActivity, so no CONTENT extra is
			// attached.
			Intent intent = new Intent(Preferencetest.this, Preferencetest_High.class);
			StyleManager.getInstance()
			.startActivityForResult(Preferencetest.this, intent, 1);
			return false;
		}
		// A title that matches no branch ends here without starting anything.
		return false;
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are ignored. Only a true END? extra closes the screen.
		// Missing data, missing extras or an absent key leave it open, since getBoolean defaults
		// to false.
		if(data != null) {
			Bundle bundle = data.getExtras();
			if(bundle != null) {
				if(bundle.getBoolean("END?")) finish();
			}
		}
	}
	@Override
	public void finish() {
		// StyleManager is notified after the framework finish on every close path, including the
		// home item and END? results.
		super.finish();
		StyleManager.getInstance().onActivityFinish(Preferencetest.this);
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(statusReceiver);
		super.onDestroy();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		// The home/up item closes the screen through finish, so StyleManager's hook still runs.
		// Other items go to the default handling.
		if(item.getItemId() == android.R.id.home) {
			finish();
		}else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
}
