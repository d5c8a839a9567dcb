/*
 * Shows the second-level advanced settings menu that Preferencetest opens. It follows the same
 * flow: onCreate registers a receiver for four broadcast actions, builds eleven entries through
 * addCategory and installs them. onPreferenceClick then maps each entry's title to a
 * CommonActivity launch with request code 1 and a MacroContent code. A child that returns a true
 * END? extra closes this screen. finish reports to StyleManager, and onDestroy unregisters the
 * receiver.
 */
package com.zennora.set;

import android.app.Activity;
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

public class Preferencetest_High extends PreferenceActivity implements Preference.OnPreferenceClickListener{
	
	
	 /**
	  * Holds an AdvancedReceiver created in onCreate and unregistered in onDestroy. The null check
	  * only matters if onCreate ran twice on the same object.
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
			// For ordered broadcasts, receivers with higher priority get the intent first, and
			// 1000 puts this one near the top.
			filter.setPriority(1000);
			if(statusReceiver == null)
				statusReceiver = new AdvancedReceiver(this);
			registerReceiver(statusReceiver, filter);
			UiUtils.setupActionBar(this.getActionBar());
			PreferenceManager mgr = getPreferenceManager();
			PreferenceScreen root = mgr.createPreferenceScreen(this);
			// Only the LTE product sets this title; other products keep the activity's existing
			// title.
			if(UiUtils.product == Product.prod_LTE)
				setTitle("Advanced Setting");
			// Each title is also the key that onPreferenceClick compares, so every string added
			// here must match a branch there exactly to open a screen.
			addCategory(mgr, root, "DHCP");
			addCategory(mgr, root, "PIN Setting");
			// This entry uses the same content code as the MAC Filter branch in Preferencetest.
			// Every other entry here uses a Setting_Advance constant.
			addCategory(mgr, root, "MAC Filter");
			addCategory(mgr, root, "IP Filter");
			addCategory(mgr, root, "URL Filter");
			addCategory(mgr, root, "Port Filter");
			addCategory(mgr, root, "Port Forward");
			addCategory(mgr, root, "DDNS");
			addCategory(mgr, root, "WPS");
			addCategory(mgr, root, "WDS");
			addCategory(mgr, root, "Network Operators");
			setPreferenceScreen(root);
			// For the two listed style types, passes MetroMainAct the alpha that UiUtils returns
			// for this activity, before StyleManager's create hook runs.
			if(StyleManager.styleType == StyleType.HAIER_SMARTFREN_METRO || StyleManager.styleType == StyleType.COMMON1_HAIER_SMART){
				MetroMainAct.gloSetSmartBgAlpha(UiUtils.getSmartBgAlpha(this));
			}
			StyleManager.getInstance().onActivityCreate(this);	
		}
		
		/**
		 * Creates an empty nested screen that serves only as a tappable row and routes its clicks
		 * to this activity.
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
			// toString turns the CharSequence title into a String so that equals can compare it
			// with the literals below.
			String title = preference.getTitle().toString();
			if(title.equals("DHCP")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_Setting_Advance_DHCP.ordinal());
				StyleManager.getInstance()
						.startActivityForResult(Preferencetest_High.this, intent, 1);
				// Returning false tells the preference framework the click was not consumed here.
				return false;
			}else if(title.equals("PIN Setting")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_Setting_Advance_PIN.ordinal());
				StyleManager.getInstance()
						.startActivityForResult(Preferencetest_High.this, intent, 1);
				return false;
			}else if(title.equals("IP Filter")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_Setting_Advance_IPFilter.ordinal());
				StyleManager.getInstance().startActivityForResult(Preferencetest_High.this, intent, 1);
				return false;
			}else if(title.equals("URL Filter")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_Setting_Advance_URLFilter.ordinal());
				StyleManager.getInstance()
						.startActivityForResult(Preferencetest_High.this, intent, 1);
				return false;
			}else if(title.equals("Port Filter")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_Setting_Advance_PortFilter.ordinal());
				StyleManager.getInstance().startActivityForResult(Preferencetest_High.this, intent, 1);
				return false;
			}else if(title.equals("Port Forward")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_Setting_Advance_Portforward.ordinal());
				StyleManager.getInstance()
						.startActivityForResult(Preferencetest_High.this, intent, 1);
				return false; 
			}else if(title.equals("MAC Filter")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal());
				StyleManager.getInstance()
						.startActivityForResult(Preferencetest_High.this, intent, 1);
				return false;
			}else if(title.equals("DDNS")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_Setting_Advance_DDNS.ordinal());
				StyleManager.getInstance()
						.startActivityForResult(Preferencetest_High.this, intent, 1);
				return false;
			}else if(title.equals("WPS")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_Setting_Advance_WPS.ordinal());
				StyleManager.getInstance()
						.startActivityForResult(Preferencetest_High.this, intent, 1);
				return false;
			}else if(title.equals("WDS")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_Setting_Advance_WDS.ordinal());
				StyleManager.getInstance()
						.startActivityForResult(Preferencetest_High.this, intent, 1);
				return false;
			}else if(title.equals("Network Operators")) {
				Intent intent = new Intent(Preferencetest_High.this, CommonActivity.class);
				intent.putExtra("CONTENT",
						MacroContent.MACRO_CONTENT_Setting_Advance_NetworkOperators.ordinal());
				StyleManager.getInstance()
						.startActivityForResult(Preferencetest_High.this, intent, 1);
				return false;
			}
			// A title that matches no branch starts nothing.
			return false;
		}
		/**
		 * Starts the given intent through StyleManager's plain start, with no request code, so its
		 * result never reaches onActivityResult.
		 */
		public static void launchActivity(Activity activity, Intent intent){
			StyleManager.getInstance().startActivity(activity, intent);
		}
			@Override
			protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				// Only a true END? extra closes this screen. Missing data, missing extras or an
				// absent key keep it open, since getBoolean defaults to false.
				if(data != null) {
					Bundle bundle = data.getExtras();
					if(bundle != null) {
						if(bundle.getBoolean("END?")) finish();
					}
				}
			}
			@Override
			public void finish() {
				// StyleManager is notified after the framework finish on every close path.
				super.finish();
				StyleManager.getInstance().onActivityFinish(Preferencetest_High.this);
			}
			@Override
			protected void onDestroy() {
				// Pairs with the registerReceiver call in onCreate.
				unregisterReceiver(statusReceiver);
				super.onDestroy();
			}
			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				boolean handled = true;
				// The home/up item closes through finish so that StyleManager's hook runs. Other
				// items fall back to the default handling.
				if(item.getItemId() == android.R.id.home) {
					finish();
				}else {
					handled = super.onOptionsItemSelected(item);
				}
				return handled;
			}
		
}
