/*
 * An Activity that hosts HTTPShareLayout and defines the SharedPreferences file and keys the
 * layout reads and writes. onCreate takes the KEY_MODE intent extra and compares it with LoginMode
 * ordinals to choose between config and normal login. It builds the screen as an information label
 * over the form, sharing the height 30/70. A background is then picked by device model and, for
 * one model, by the current page. It finally registers the activity with AppContext before setting
 * the content view.
 */
package com.sydalia.ui.file.HTTPShare;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.CurrentPage;
import com.sydalia.ui.WeightedLayoutUtil;
import com.sydalia.ui.config.AppContext;
import com.sydalia.ui.config.DeviceModel;

import java.util.ArrayList;

public class HttpShareLoginAct extends Activity
{
	/**
	 * Preference file name and keys shared with HTTPShareLayout; renaming any of them loses
	 * previously saved values. KEY_MODE is an intent extra key, not a preference key.
	 */
	static public String PREF_NAME = "http_share";
	static public String KEY_URL = "data_url";
	static public String KEY_USER= "data_usr"; 
	static public String KEY_PASS = "data_pass";
	static public String KEY_MODE = "MARK_MODE";
	HTTPShareLayout layout;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppUtils.setupActionBar(getActionBar());
		
		// The mode travels as an enum ordinal and defaults to mode_normal. Reordering LoginMode
		// would change how the ints sent by callers are read.
		int mode = getIntent().getIntExtra(HttpShareLoginAct.KEY_MODE, LoginMode.mode_normal.ordinal());
		if(mode == LoginMode.mode_config_access.ordinal())
			setTitle("Config HTTP Share Access");

		layout = new HTTPShareLayout(this, mode == LoginMode.mode_config_access.ordinal());
      	android.widget.LinearLayout.LayoutParams loginFormParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(loginFormParams);
		LinearLayout loginLayout = new LinearLayout(this);
      	loginLayout.setOrientation(LinearLayout.VERTICAL);
      	loginLayout.addView(layout);
      	ArrayList views = new ArrayList();
      	views.add(loginLayout);
      	ArrayList weights = new ArrayList();
      	weights.add(Integer.valueOf(1));
      	weights.add(Integer.valueOf(2));
      	weights.add(Integer.valueOf(1));
      	LinearLayout formContainer = new LinearLayout(this);
		formContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      	WeightedLayoutUtil.addWeightedViews(formContainer, views, weights);
	  	int padding = AppUtils.dpToPx(this, 10.0F);
	  	LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        TextView infoLabel = new TextView(this);
       	infoLabel.setTextSize(13.0F);
       	infoLabel.setGravity(Gravity.LEFT | Gravity.BOTTOM);
       	infoLabel.setPadding(padding, 0, padding, 0);
        infoLabel.setTextColor(Color.WHITE);
       	String des = "Make sure that your remote device is in the Internet Storage Mode."
       			+ "You should enter IP address of your device, which you can get in the status page or Storage Setting."
       			+ "WAN Camera uses the same url,username and password to login."
      			+ "Please take care that the ip address is variable as it depends on the network.";
		infoLabel.setText(des);
       	
       	// A zero height with weights 0.3 and 0.7 splits the root's height 30/70 between the label
       	// and the form. This replaces the MATCH_PARENT params set on formContainer earlier.
       	infoLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3F));
       	formContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.7F));
       	rootLayout.addView(infoLabel);
       	rootLayout.addView(formContainer);
       	
       	// OPENGL and METRO models put the background on rootLayout. All other models put it only
       	// on formContainer, leaving the label area without it.
       	if (AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_OPENGL) {
			AppUtils.setBackgroundCompat(rootLayout, AppUtils.loadAssetDrawable(this, "res/smartfren_haier/sydalia_data_black.jpg"));
       	} else if (AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_METRO) {
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			int widthPixels = displayMetrics.widthPixels;
			// The image is scaled to the screen size capped at 800x1200. A 720x1280 screen gives
			// 720x1200.
			int width = 800;
			if (widthPixels < 800)
				width = displayMetrics.widthPixels;
			int heightPixels = displayMetrics.heightPixels;
			int height = 1200;
			if (heightPixels < 1200)
				height = displayMetrics.heightPixels;
 			// CurrentPage.current chooses between the two METRO backgrounds.
 			if (CurrentPage.current.equals("jiofi.local.html")) {
				Drawable background = AppUtils.loadScaledDrawable(this, "res/smartfren_haier/bg_jio_main_1.png", width, height);
  				AppUtils.setBackgroundCompat(rootLayout, background);
			} else {
				Drawable background = AppUtils.loadScaledDrawable(this, "res/smartfren_haier/login_801.png", width, height);
				AppUtils.setBackgroundCompat(rootLayout, background);
			}
		} else {
			AppUtils.setBackgroundCompat(formContainer, AppUtils.loadAssetDrawable(this, "res/sydalia/sydalia_data_black.jpg"));
		}
		AppContext.getInstance().register(this);
   	  	setContentView(rootLayout);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bRet = true;
		// The action bar's home item closes this screen. All other items go to the default
		// handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
			bRet = super.onOptionsItemSelected(item);
		}
	    return bRet;
	}
}
