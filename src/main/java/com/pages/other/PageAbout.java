package com.pages.other;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Vertical page that inflates page_about, shrinks the title and label text to fit the screen
 * width, then shows a loading dialog and loads the values on an AboutLoader thread.
 */
public class PageAbout extends LinearLayout {
	
	int leftMargin;
	int rightMargin;
	int topMargin;
	int spacing;
	int smallSpacing;
	
	TextView hardwareVersionView;
	TextView webUiVersionView;
	TextView softwareVersionView;
	TextView macAddressView;
	TextView imsiView;
	TextView lastValueView;
	
	public PageAbout(Context context){
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		Context pageContext = getContext();
		Resources res = pageContext.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		
		leftMargin = AppUtils.dpToPx(getContext(), 20);
		rightMargin = leftMargin;
		topMargin=AppUtils.dpToPx(getContext(), 40);
		spacing=AppUtils.dpToPx(getContext(), 5);
		smallSpacing = spacing;
		String maxStr = "About";
		// The title starts at 24 sp. With hasMargin true, "About" may use the whole width left
		// after lengthNeeded.
		int textSize=fitTextSize(getContext(), 24, leftMargin+rightMargin ,maxStr, true) ;
		// The labels start at 18 sp. With hasMargin false, the longest label must fit in half the
		// remaining width. Ties go to the later string, so "Software Version" is measured.
		int labelTextSize=fitTextSize(getContext(), 18, leftMargin+rightMargin+spacing+smallSpacing,
				longestString("About","Hardware Version","WebUI Version","Software Version",
						"MAC Address", "IMSI")
						, false)  ;
		LayoutInflater mInflater = LayoutInflater.from(pageContext);
		View vUpdate = mInflater.inflate(R.layout.page_about, this, false);
		
		LinearLayout ll1 = (LinearLayout)vUpdate.findViewById(R.id.l1);
		
		
		
		// This cast throws ClassCastException unless l1's parent in page_about is a
		// RelativeLayout.
		RelativeLayout.LayoutParams paramsName =(RelativeLayout.LayoutParams) ll1.getLayoutParams();
		// Fills the screen minus both margins. At density 3, 20 dp is 60 px, so a 1080 px screen
		// gives 1080 - 120 = 960 px.
		paramsName.width = dm.widthPixels-leftMargin-rightMargin;
		paramsName.topMargin = topMargin;
		ll1.setLayoutParams(paramsName);
		TextView txtTitle = (TextView)vUpdate.findViewById(R.id.t1);
		txtTitle.setTextSize(textSize); 
		
		
		
		TextView t2 = (TextView)vUpdate.findViewById(R.id.t2);
		TextView t3 = (TextView)vUpdate.findViewById(R.id.t3);
		TextView t4 = (TextView)vUpdate.findViewById(R.id.t4);
		TextView t5 = (TextView)vUpdate.findViewById(R.id.t5);
		TextView t6 = (TextView)vUpdate.findViewById(R.id.t6);
		TextView t7 = (TextView)vUpdate.findViewById(R.id.t7);
		hardwareVersionView = (TextView)vUpdate.findViewById(R.id.t2_1); 
		webUiVersionView = (TextView)vUpdate.findViewById(R.id.t3_1); 
		softwareVersionView = (TextView)vUpdate.findViewById(R.id.t4_1); 
		macAddressView = (TextView)vUpdate.findViewById(R.id.t5_1); 
		imsiView = (TextView)vUpdate.findViewById(R.id.t6_1); 
		lastValueView = (TextView)vUpdate.findViewById(R.id.t7_1); 
		
		// Only the labels t2..t7 are resized. The value views keep the size set in the layout.
		setAllTextSizes(labelTextSize, t2,t3,t4,t5,t6,t7);
		
		
		
		
		this.addView(vUpdate,new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		com.sydalia.ui.LoadingDialog.dismiss();
		com.sydalia.ui.LoadingDialog.show(pageContext, pageContext.getString(R.string.please_wait));

		// The values are fetched off the UI thread. The loader gets this page so it can fill the
		// value views.
		Thread t = new Thread(new AboutLoader(this));
		t.start();
	}
	
	
	/**
	 * Shrinks the text size until the string fits into the screen width
	 * left over after lengthNeeded (the whole rest, or half of it).
	 */
	public static int fitTextSize(Context context,int orig, int lengthNeeded, String maxStr, boolean hasMargin)
	{
		Resources res = context.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		int availableWidth;
		
		if(hasMargin)
		 availableWidth = dm.widthPixels-lengthNeeded;
		else
		 availableWidth = (dm.widthPixels-lengthNeeded)/2;
		
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Steps down 1 sp at a time. The size is converted with spToPx because
		// TextView.setTextSize(int) takes sp. It is measured in bold so the result also fits bold
		// text.
		while(true)
		{
			paint.setTextSize(AppUtils.spToPx(context,orig));
			float len = paint.measureText(maxStr);
			if(len <= availableWidth)
				break;
			orig--;
		}
		
		 		
		return orig; 
	}
	
	/**
	 * Returns the longest argument; on ties the later one wins because of <=. With no arguments it
	 * returns "".
	 */
	static String longestString(String... strs)
	{
		String maxStr="";
		for(int i = 0; i < strs.length;i++)
		{
			if(maxStr.length() <= strs[i].length())
			{
				maxStr=strs[i]; 
			}
		}
		
		return maxStr; 
	}
	static void setAllTextSizes(int textSize, TextView... views)
	{
		for(int i =0 ;i < views.length; i++)
		{
			views[i].setTextSize(textSize); 
		}
	}
}
