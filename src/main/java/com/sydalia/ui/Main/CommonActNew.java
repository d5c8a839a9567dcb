/*
 * Hosts an arbitrary page view inside an ActionBarActivity: the view's class arrives as the
 * "CLASS" intent extra and is built by reflection under a Toolbar in a vertical layout. A page
 * implementing ToolbarPage gets the toolbar and may supply the background, and it is told it is
 * closing through onPageClose. The backHandled flag makes back, the home button and onDestroy
 * share one close notification, so onPageClose runs at most once through them. A broadcast
 * receiver for three app actions is registered in onCreate and unregistered in onDestroy.
 */
package com.sydalia.ui.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

public class CommonActNew extends ActionBarActivity 
{
	protected Toolbar toolbar;
	BroadcastReceiver receiver;
	ToolbarPage page;
	
    public CommonActNew() 
    {
    	super();
    	backHandled = false;
    }
    
    final void notifyClosing()
    {
    	if(page != null)
    		page.onPageClose();
    }
    
    public void onBackPressed() 
    {		
        if(!backHandled)
    	{
        	notifyClosing();
        	backHandled = true;
    	}
        
        super.onBackPressed();
    }
    
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        LinearLayout layout = new LinearLayout(CommonActNew.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        toolbar = new Toolbar(this);
        this.setSupportActionBar(toolbar);
        layout.addView(toolbar);
		toolbar.setNavigationOnClickListener(new ToolbarListener(this));
		
		// the page view class to show is passed in the intent
		Intent intent = getIntent();
        // The page class needs a public constructor taking a Context; a missing extra makes cls
        // null, the NullPointerException is caught below, and the screen shows only the toolbar.
        Class cls = (Class)intent.getSerializableExtra("CLASS");
        try 
        {
            View v = (View)(cls.getConstructor(Context.class)).newInstance(this);
            com.sydalia.ui.AppUtils.setMatchParent(v);
            layout.addView(v);
            if(v instanceof ToolbarPage)
            {
	            ToolbarPage tmppage = (ToolbarPage)v;
	            tmppage.attachToolbar(toolbar);
	            Drawable drawable = tmppage.getPageBackground();
	            // The background goes on the outer layout, so it also lies behind the toolbar.
	            if(drawable != null)
	            	com.sydalia.ui.AppUtils.setBackgroundCompat(layout, drawable);
	            		
	            page = tmppage;
            }
            else
            {
            	Drawable icon = com.sydalia.ui.AppUtils.loadAssetDrawable(this, "res/common/cs_actionbar_icon.png");
            	toolbar.setNavigationIcon(icon);
            }
        } 
        catch (Exception exception) 
        {
        	Log.e("CommonActNew", "Unable to create page view for class " + cls, exception);
        }
        
        setContentView(layout);
        
        IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("com.sydalia.webserver.auth.lost.child");
		intentfilter.addAction("com.sydalia.network.change");
		intentfilter.addAction("com.sydalia.fail.get.data");
		// Priority 1000 places this receiver early when these actions are sent as ordered
		// broadcasts.
		intentfilter.setPriority(1000);
		if(receiver == null)
			receiver = new CommonActNewReceiver(this);
		
		registerReceiver(receiver, intentfilter);
    }
    
    protected void onDestroy() 
    {
    	if(receiver != null)
    		unregisterReceiver(receiver);
    	
    	if(!backHandled)
    	{
    		notifyClosing();
    		backHandled = true;
    	}
    	
        super.onDestroy();
    }
    
    public boolean onOptionsItemSelected(MenuItem menuItem) 
    {		
    	boolean check;
    	// Home performs the same one-time close notification as back, then finishes the activity
    	// itself and reports the item as handled.
    	if(menuItem.getItemId() == android.R.id.home) 
        {
            if(!backHandled)
        	{
            	notifyClosing();
            	backHandled = true;
        	}
            
    		finish();
            
    		check = true;
        }
        else
        	check = super.onOptionsItemSelected(menuItem);
    	
    	return check;
    }
    
    
    boolean backHandled;
}
