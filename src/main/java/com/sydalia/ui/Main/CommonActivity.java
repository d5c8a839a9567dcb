/*
 * Shows one page in an Activity, picked by the integer "CONTENT" extra, which onCreate compares
 * against MacroContent ordinals. The matching branch sets the title, builds the page view (often
 * inside a ScrollView) and, for most pages, registers a shared broadcast receiver. Pages that need
 * cleanup are kept in currentPage or pageView. The finished flag lets the first of back press,
 * home, finish() or onDestroy() call releasePage(), and no later one. The activity adds itself to
 * AppContext on create and removes itself in finish() and onDestroy().
 */
package com.sydalia.ui.Main;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.pages.other.PageAbout;
import com.pages.other.PageNetworkOperators1;
import com.pages.other.PageUpdate;
import com.pages.other.OperatorWebLoader;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.SMS.SMSLayout;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.app.DeviceModel;
import com.zennora.set.SettingAdminSetting;
import com.zennora.set.SettingBasicSetting;
import com.zennora.set.SettingMacFilterSetting;
import com.zennora.set.SettingNetworkLayout;
import com.zennora.set.SettingSMSSetting;
import com.zennora.set.SettingStorageSetting;
import com.zennora.set.SettingWifiSetting;
import com.zennora.set.advance.SetDDNSLayout;
import com.zennora.set.advance.SetDHCPLayout;
import com.zennora.set.advance.SetIpFilterLayout;
import com.zennora.set.advance.SetPinLayout;
import com.zennora.set.advance.SetPortFilterLayout;
import com.zennora.set.advance.SetPortForwardLayout;
import com.zennora.set.advance.SetURLFilterLayout;
import com.zennora.set.advance.SetWDSLayout;
import com.zennora.set.advance.SetWPSLayout;
import com.zennora.set.NetworkStatusLayout;

import zallaVel.MetroMainAct;
import zallaVel.MySmartfrenView;

@SuppressLint("NewApi")
public class CommonActivity extends Activity {
	/**
	 * Holds the MacroContent ordinal read from the intent, or -1 when the extra is missing; no
	 * branch matches -1, so no page view is set.
	 */
	int contentId;
	/**
	 * Created on the first registerBroadcasts() call and reused after that; onDestroy unregisters
	 * it only when it exists, so pages that never registered skip the unregister.
	 */
	BroadcastReceiver receiver;
	/**
	 * Set only by the ONLINE UPDATE branch, so onDestroy can stop that page's timer and dialog.
	 */
	ViewGroup pageView;
	/**
	 * Set only by the STATUS, WIFI USERS and MY SMARTFREN branches; releasePage() calls release()
	 * on it when the page is left.
	 */
	ReloadListener currentPage;
	/**
	 * Becomes true after the first releasePage() call, so release() runs at most once even though
	 * several exit paths reach this check.
	 */
	boolean finished=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        AppUtils.setupActionBar(actionBar);
        // Paired with removeActivity() in finish() and onDestroy(), which keeps AppContext's list
        // of activities in step with open pages.
        AppContext.getInstance().addActivity(this);
        Intent intent=getIntent();
        // Senders must put MacroContent.X.ordinal() here, because every branch below compares
        // against ordinals of that enum.
        contentId = intent.getIntExtra("CONTENT", -1);
        
        
        if (contentId == MacroContent.MACRO_CONTENT_SETTING.ordinal()) {
        	
        }
        else if(contentId == MacroContent.MACRO_CONTENT_HELP.ordinal()) {
        	WebView webView = new WebView(this);
        	// Loads the help page bundled in the app's assets, not from the network.
        	webView.loadUrl("file:///android_asset/help/Help.html");
        	webView.getSettings().setDefaultTextEncodingName("UTF-8");
        	setContentView(webView);
        }
        else if(contentId == MacroContent.MACRO_CONTENT_SettingBasicSetting.ordinal()) {
        	setTitle("Quick Setting");
        	setContentView(new SettingBasicSetting(this));
        	// Lets CommonReceiver get the actions listed in registerBroadcasts() while this page
        	// is open.
        	registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_SettingWIFISetting.ordinal()) {
        	setTitle("Wi-Fi Setting");
        	ScrollView sv = new ScrollView(this);
            // setFillViewport(true) stretches a short child to the full screen height; a taller
            // child still scrolls.
            sv.setFillViewport(true);
    		sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    		sv.addView(new SettingWifiSetting(this));
    		setContentView(sv);
        	registerBroadcasts();        	
        }
        else if(contentId == MacroContent.MACRO_CONTENT_SettingSMSSetting.ordinal()) {
        	setTitle("SMS Setting");
        	setContentView(new SettingSMSSetting(this));
        	registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_StorageSMSSetting.ordinal()) {
        	setTitle("Storage Setting");
        	setContentView(new SettingStorageSetting(this));
        	registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal()) {
        	setTitle("MAC Filter");
			SettingMacFilterSetting wifiSetting = new SettingMacFilterSetting(this);
	        ScrollView sv = new ScrollView(this);
	        sv.setFillViewport(true);
	    	sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    	sv.addView(wifiSetting);
	    	setContentView(sv);
	    	registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_NETWORK.ordinal()) {
        	setTitle("Network Setting");
			ScrollView sv = new ScrollView(this);
			sv.setFillViewport(true);
			sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			sv.addView(new SettingNetworkLayout(this));
			setContentView(sv);
	    	registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_SMSLayout.ordinal()) {
        	// The SMS and login pages register no receiver, so receiver stays null and onDestroy
        	// skips unregisterReceiver for them.
        	setContentView(new SMSLayout(this));
        }
        else if(contentId == MacroContent.MACRO_CONTENT_LoginPage.ordinal()) {
        	setContentView(new LoginLayout(this));
        }
        else if(contentId == MacroContent.MACRO_CONTENT_STATUS.ordinal()) {
        	ScrollView sv = new ScrollView(this);
            sv.setFillViewport(true);
    		sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    		setTitle("STATUS");
    		// The same layout class is built with false here and with true in the WIFI USERS
    		// branch; keeping it in currentPage lets its release() run when the page closes.
    		NetworkStatusLayout s= new NetworkStatusLayout(this, false);
    		sv.addView(s);
    		currentPage = s;
    		setContentView(sv);
    		registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_WF_USR_STATUS.ordinal()) {
        	ScrollView sv = new ScrollView(this);
            sv.setFillViewport(true);
    		sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    		setTitle("WIFI USERS");
    		NetworkStatusLayout s= new NetworkStatusLayout(this, true);
    		sv.addView(s);
    		currentPage = s;
    		setContentView(sv);
    		registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_ADMIN.ordinal()) {
        	setTitle("Admin Setting");
			setContentView(new SettingAdminSetting(this));
			registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_Advance_DHCP.ordinal()) {
        	setTitle("DHCP");
			setContentView(new SetDHCPLayout(this));
			registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_Advance_PIN.ordinal()) {
        	setTitle("PIN Setting");
			setContentView(new SetPinLayout(this));
			registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_Advance_IPFilter.ordinal()) {
        	setTitle("IP Filter");
        	ScrollView sv = new ScrollView(this);
            sv.setFillViewport(true);
    		sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    		sv.addView(new SetIpFilterLayout(this));
    		setContentView(sv);
			registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_Advance_URLFilter.ordinal()) {
        	setTitle("URL Filter");
        	ScrollView sv = new ScrollView(this);
            sv.setFillViewport(true);
    		sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    		sv.addView(new SetURLFilterLayout(this));
    		setContentView(sv);
			registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_Advance_PortFilter.ordinal()) {
        	setTitle("Port Filter");
			ScrollView sv = new ScrollView(this);
			sv.setFillViewport(true);
			sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			sv.addView(new SetPortFilterLayout(this));
			setContentView(sv);
			registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_Advance_Portforward.ordinal()) {
        	setTitle("Port Forward");
			ScrollView sv = new ScrollView(this);
			sv.setFillViewport(true);
			sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			sv.addView(new SetPortForwardLayout(this));
			setContentView(sv);
			registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_Advance_DDNS.ordinal()) {
        	setTitle("DDNS");
			ScrollView sv = new ScrollView(this);
			sv.setFillViewport(true);
			sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			sv.addView(new SetDDNSLayout(this));
			setContentView(sv);
			registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_Advance_WPS.ordinal()) {
        	setTitle("WPS");
			ScrollView sv = new ScrollView(this);
			sv.setFillViewport(true);
			sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			sv.addView(new SetWPSLayout(this));
			setContentView(sv);
			registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_Setting_Advance_WDS.ordinal()) {
        	setTitle("WDS");
			ScrollView sv = new ScrollView(this);
			sv.setFillViewport(true);
			sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			sv.addView(new SetWDSLayout(this));
			setContentView(sv);
			registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_MYSMARFREN.ordinal()) {
        	setTitle("MY SMARTFREN");
        	// Kept in currentPage so releasePage() can release this view when the page closes.
        	MySmartfrenView my=new MySmartfrenView(this);
        	currentPage = my;
        	setContentView( my);
        	registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_SELF_DEFINE.ordinal()) {
        	setContentView((View) currentPage);
        }
        else if(contentId == MacroContent.MACRO_CONTENT_FOTA.ordinal()) {
        	setTitle("ONLINE UPDATE");
        	ScrollView sv = new ScrollView(this);
        	// Both scroll bars are hidden on the update page, though it can still scroll.
        	sv.setVerticalScrollBarEnabled(false);
        	sv.setHorizontalScrollBarEnabled(false);
			sv.setFillViewport(true);
			sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// Kept in pageView so onDestroy can stop its dot timer and cancel its progress dialog.
			pageView = new PageUpdate(this);
			sv.addView(pageView);
			setContentView(sv);
	    	registerBroadcasts();
        }
        else if(contentId == MacroContent.MACRO_CONTENT_WEB_RTC.ordinal()) {
        	setTitle("WEB");
        	WebView web = new WebView(this);
        	// No reference to the loader is kept here; it is given this activity and the WebView
        	// before the WebView becomes the content view.
        	new OperatorWebLoader(this, web);
        	setContentView(web);
        	registerBroadcasts();
        } 
        else if(contentId == MacroContent.MACRO_CONTENT_ABOUT.ordinal()) {
			setTitle("ABOUT");
			setContentView(new PageAbout(this));
			registerBroadcasts();
		}
		else if(contentId == MacroContent.MACRO_CONTENT_Setting_Advance_NetworkOperators.ordinal())
		{
			// This page class is not a View; its createView() supplies the view to show.
			setContentView((new PageNetworkOperators1(this)).createView());
			registerBroadcasts();
		}

		// Runs after whichever branch set the content view, so AppUtils.getContentView() sees the
		// page just built; it applies only to the two listed device models.
		if(AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_METRO || AppContext.deviceModel == DeviceModel.COMMON1_HAIER_SMART) {
			MetroMainAct.gloSetSmartBgAlpha(AppUtils.getContentView(this));
		}
		 
	}
	
	@Override
	protected void onDestroy() {
		// Covers the case where the activity is destroyed without back, home or finish() having
		// released the page first.
		if(finished==false){
			releasePage();
			finished=true;
		}
		// unregisterReceiver needs the same instance passed to registerReceiver, which is why the
		// receiver is kept in a field.
		if(receiver!= null)
			unregisterReceiver(receiver);
		// Stops the update page's timer and progress dialog so they don't outlive the activity.
		if(pageView != null && pageView instanceof PageUpdate) {
			((PageUpdate)pageView).stopDotTimer();
			((PageUpdate)pageView).cancelProgressDialog();
		}
		// finish() makes this call too; repeating it here covers destruction that does not go
		// through finish().
		AppContext.getInstance().removeActivity(this);
		
		super.onDestroy();

	}	

	private void registerBroadcasts (){      // 注册广播
		IntentFilter filterMain=new IntentFilter();
		// Every page that registers listens for the same six actions, whichever page it is.
		filterMain.addAction("com.sydalia.webserver.auth.lost.child");
		filterMain.addAction("com.sydalia.network.change");
		filterMain.addAction("com.sydalia.fail.get.data");
		filterMain.addAction("com.sydalia.logout");
		filterMain.addAction("broadcast_action.reboot_device");
		filterMain.addAction("broadcast_action.atuo.finish");
		// Priority only changes delivery order for ordered broadcasts; for normal broadcasts it
		// has no effect.
		filterMain.setPriority(1000);

		Log.v("AC", "regist-br");
		
		// Reusing one instance keeps a single receiver per activity, matching the single
		// unregister in onDestroy.
		if(receiver == null)
			receiver = new CommonReceiver(this);
		registerReceiver(receiver, filterMain);
		
	}
	
	private void releasePage(){
		// Only some pages set currentPage, so for the rest this does nothing.
		if(currentPage != null)
			currentPage.release();
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        

        switch (item.getItemId()) {
        // The action bar home button releases the page before closing, like the back key.
        case android.R.id.home:
           
        	if(finished == false){
        		releasePage();
        		finished=true;
        	}
        	
            CommonActivity.this.finish();
            break;

        default:
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the home tap as handled, so no further menu handling runs.
        return true;
    }
	public void onBackPressed(){
		if(finished==false){
			releasePage();
			finished=true;
		}
		// super.onBackPressed() finishes the activity, which calls finish() below; there the flag
		// is already set and release() is not repeated.
		super.onBackPressed();
	} 
	@Override
	public void finish() {
		if(finished==false){
			releasePage();
			finished=true;
		}
		super.finish();
		// Runs after super.finish(), so the activity leaves AppContext's list as soon as it starts
		// closing, before onDestroy.
		AppContext.getInstance().removeActivity(this);
		
	} 
	
	
}
