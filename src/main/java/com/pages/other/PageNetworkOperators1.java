package com.pages.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.MainActivity;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Not a View itself. createView builds the operator page, and this object listens to its four
 * radio buttons.
 */
public class PageNetworkOperators1 implements android.widget.CompoundButton.OnCheckedChangeListener {

	int padding;
	int leftMargin ;
	int smallSpacing ; 
	
	ViewGroup centerLayout;
	ViewGroup bottomLayout;
	
	RadioButton firstRadio;
	RadioButton secondRadio;
	RadioButton thirdRadio;
	RadioButton fourthRadio;
	
	Button actionButton;
	ListView operatorList;
	
	OperatorListAdapter helper;
	
	boolean initialized; 
	Context context;
	int currentState;
	
	/**
	 * The URLs are built once when the object is created, so a later change to the base URL is not
	 * picked up.
	 */
	String searchConfigPath = MainActivity.getBaseUrl()+"mark_search_op.w.xml";
	String setPlmnPath = MainActivity.getBaseUrl()+"wxml/set_op.xml";
	String obj_list_plmn = MainActivity.getBaseUrl()+"wxml/op_list.xml";
	
	public PageNetworkOperators1(Context context)
	{
		this.context = context;
		leftMargin = AppUtils.dpToPx(context, 20);
		padding=AppUtils.dpToPx(context,10);
		smallSpacing=AppUtils.dpToPx(context, 5);
		
	}
	
	/**
	 * States 1-4 show or hide the center or bottom panel and then post to setPlmnPath. State 6
	 * loads the operator list. States 5 and 7 only post. Any other value does nothing. Each call
	 * starts its own thread.
	 */
	final void applyState(int state)
	{
		if(state == 1)
		{
			centerLayout.setVisibility(View.INVISIBLE);
			loadInBackground(setPlmnPath,1);
		}
		else if(state == 2)
		{
			centerLayout.setVisibility(View.VISIBLE);
			loadInBackground(setPlmnPath,2);
		}
		else if(state == 3)
		{
			bottomLayout.setVisibility(View.INVISIBLE);
			actionButton.setVisibility(View.INVISIBLE);
			loadInBackground(setPlmnPath,3);
		}
		else if(state == 4)
		{
			bottomLayout.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.VISIBLE);
			loadInBackground(setPlmnPath,4);
		}
		else if(state == 5)
		{
			loadInBackground(setPlmnPath,5);
		}
		else if(state == 6)
		{
			loadInBackground(obj_list_plmn,6);
		}
		else if(state == 7)
		{
			loadInBackground(setPlmnPath,7);
		}
	}
	
	private void loadInBackground(String path, int state)
	{
		Thread t = new Thread(new PostActionTask(this,path,state));
		t.start();
	}
	public final View createView()
	{
		
		LinearLayout root = new LinearLayout(this.context);
		LinearLayout.LayoutParams wholeScreen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		root.setPadding(padding, padding, padding, padding);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the XML root's layout params are dropped; wholeScreen is
		// used when it is added below.
		LinearLayout mainLayout = (LinearLayout)inflater.inflate(R.layout.page_network_operators_main, null, false);
		
		centerLayout = (ViewGroup)mainLayout.findViewById(R.id.llCenetr);
		bottomLayout = (ViewGroup)mainLayout.findViewById(R.id.llBottom);
		
		
		
		firstRadio = (RadioButton)mainLayout.findViewById(R.id.rb1);
		secondRadio = (RadioButton)mainLayout.findViewById(R.id.rb2);
		thirdRadio = (RadioButton)mainLayout.findViewById(R.id.rb3);
		fourthRadio = (RadioButton)mainLayout.findViewById(R.id.rb4);
		
		firstRadio.setOnCheckedChangeListener(this);
		secondRadio.setOnCheckedChangeListener(this);
		thirdRadio.setOnCheckedChangeListener(this);
		fourthRadio.setOnCheckedChangeListener(this);
		
		actionButton = (Button)mainLayout.findViewById(R.id.btn);
		actionButton.setOnClickListener(new ConnectedClickListener(this));
		operatorList = (ListView)mainLayout.findViewById(R.id.lv);
		
		// All panels start hidden until a radio choice shows them.
		centerLayout.setVisibility(View.INVISIBLE);
		bottomLayout.setVisibility(View.INVISIBLE);
		actionButton.setVisibility(View.INVISIBLE);
		
		root.addView(mainLayout,wholeScreen);
		LoadingDialog.dismiss();
		
			
		// Set before the status fetch starts. onCheckedChanged acts only while this is false.
		initialized=true;
		Thread t = new Thread(new FetchStatusTask(this));
		t.start();
		
		return root;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if(buttonView.getId() == R.id.rb1)
		{
			if(isChecked)
			{
				if(!initialized)
				applyState(1);
			}
		}
		else if(buttonView.getId() == R.id.rb2)
		{
			if(isChecked)
			{
				if(!initialized)
				applyState(2); 
			}
		}
		else if(buttonView.getId() == R.id.rb3)
		{
			if(isChecked)
			{
				if(!initialized)
				applyState(3);
			}
		}
		else if(buttonView.getId() == R.id.rb4)
		{
			if(isChecked)
			{
				if(!initialized)
				applyState(4);
			}
		}
		
	}
	
	
	

}
