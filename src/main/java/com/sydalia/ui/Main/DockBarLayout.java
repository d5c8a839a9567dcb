/*
 * Builds a dock of four tabs (picture, video, audio, wireless), each an icon button above a
 * caption, in a horizontally scrolling row, with a title line below that shows the selected
 * entry's label. The layout listens to its own buttons. onClick finds the clicked button's index
 * in buttons, swaps icons when icon arrays are present, and sets the title from labels at the same
 * index. If the selected entry is the same reference as connectionButton, a popup is shown; if it
 * is voiceButton, a DockBarThread is started. The context must be an Activity, because onClick
 * casts it to one.
 */
package com.sydalia.ui.Main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

@SuppressLint("NewApi")
public class DockBarLayout extends LinearLayout implements View.OnClickListener {
	Context context;
	/**
	 * Both icon arrays are empty as declared, so onClick's length checks skip every icon swap.
	 */
	int[] normalIcons = new int[] {  };
	int[] selectedIcons = new int[] {  };
	/**
	 * Starts at 0, matching the picture tab and the title set from labels[0] in buildLayout.
	 */
	int selectedIndex = 0;
	TextView titleView = null;


	
    ImageButton pictureButton = null;  
    ImageButton audioButton = null;   
    ImageButton videoButton = null;   
    ImageButton wirelessButton = null;
    ImageButton voiceButton = null;
    ImageButton smsButton = null;
    ImageButton connectionButton = null;
    ImageButton statisticsButton = null;
    ImageButton phonebookButton = null;
    ImageButton recordsButton = null;

    
	LinearLayout spareTab1 = null;
	LinearLayout spareTab2 = null;
	LinearLayout spareTab3 = null;
	LinearLayout spareTab4 = null;
	LinearLayout spareTab5 = null;
	LinearLayout spareTab6 = null;
	LinearLayout spareTab7 = null;
	LinearLayout spareTab8 = null;
	LinearLayout spareTab9 = null;
	


	/**
	 * Field initialisers run in order, so this array is filled with the button fields' values
	 * while they are still null; buildLayout must store each new button into it by index.
	 */
	ImageButton[] buttons = {
			pictureButton, audioButton, videoButton, wirelessButton,
			voiceButton, smsButton, connectionButton, statisticsButton,
			phonebookButton, recordsButton
	};
	
	/**
	 * Holds the four tab columns; buildLayout fills indices 0 to 3 and adds them to the row in
	 * that order.
	 */
	LinearLayout[] tabs = new LinearLayout[4];

	/**
	 * Indexed the same way as buttons: buildLayout puts video at 1 and audio at 2, matching
	 * "Vedio" and "Audio" here. Clicking the audio button gives index 2 and the title "Audio".
	 */
	String[] labels = {
			"Picture", "Vedio", "Audio", "Wireless Storage",
			" Connection", " Voice", " Sms", " Statistics",
			" Phonebook", " Records"
	};

	
	public DockBarLayout(Context context) {
		super(context);
		this.context = context;
		buildLayout(context);
	}

	private void buildLayout(Context context) {
		// createFromAsset throws if this font file is missing from the assets, so building the
		// dock needs it.
		Typeface cf = Typeface.createFromAsset(context.getAssets(),"font/Smart DINEngschrift-Alternate.ttf");
		LayoutParams imgButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		LinearLayout linearLayoutTab = new LinearLayout(context);
		LinearLayout.LayoutParams linearLayoutTabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);	
		// This params object is shared by the row and all four tab columns, so each one gets the
		// 5dp bottom margin.
		linearLayoutTabParams.setMargins(0, 0, 0, AppUtils.dpToPx(context, 5.0F));
		
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textViewParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;

		linearLayoutTab.setBackgroundColor(Color.rgb(241, 241, 241));
		linearLayoutTab.setLayoutParams(linearLayoutTabParams);
		
		pictureButton = new ImageButton(context);
		pictureButton.setImageResource(R.drawable.photos_down);
		pictureButton.setLayoutParams(imgButtonParams);
		pictureButton.setBackgroundColor(Color.rgb(241, 241, 241));
		pictureButton.setOnClickListener(this);
		// Setting the field alone would leave buttons[0] null; the index write is what onClick's
		// lookup sees.
		buttons[0] = pictureButton;
		
		tabs[0] = new LinearLayout(context);
		tabs[0].setBackgroundColor(Color.rgb(241, 241, 241));
		tabs[0].setLayoutParams(linearLayoutTabParams);
		tabs[0].setOrientation(LinearLayout.VERTICAL);
		tabs[0].addView(buttons[0]);
        TextView textviewPicture = new TextView(context);   
        textviewPicture.setLayoutParams(textViewParams);  
        textviewPicture.setText("PICTURE");  
        textviewPicture.setGravity(Gravity.CENTER);  
        textviewPicture.setTypeface(cf); 
        textviewPicture.setBackgroundColor(Color.rgb(241, 241, 241)); 
        tabs[0].addView(textviewPicture);
	
        videoButton = new ImageButton(context);
        videoButton.setImageResource(R.drawable.video_no);
		videoButton.setLayoutParams(imgButtonParams);
		videoButton.setBackgroundColor(Color.rgb(241, 241, 241));
		videoButton.setOnClickListener(this);
		buttons[1] = videoButton;
		
		tabs[1] = new LinearLayout(context);
		tabs[1].setBackgroundColor(Color.rgb(241, 241, 241));
		tabs[1].setLayoutParams(linearLayoutTabParams);
		tabs[1].setOrientation(LinearLayout.VERTICAL);
		tabs[1].addView(buttons[1]);
	    TextView textviewVideo = new TextView(context);   
	    textviewVideo.setLayoutParams(textViewParams);  
	    textviewVideo.setText("VEDIO");  
	    textviewVideo.setGravity(Gravity.CENTER);  
	    textviewVideo.setTypeface(cf);
	    textviewVideo.setBackgroundColor(Color.rgb(241, 241, 241)); 
	    tabs[1].addView(textviewVideo);
	    
	    audioButton = new ImageButton(context);
	    audioButton.setImageResource(R.drawable.music_no);
	    audioButton.setLayoutParams(imgButtonParams);
	    audioButton.setBackgroundColor(Color.rgb(241, 241, 241));
	    audioButton.setOnClickListener(this);
	    buttons[2] = audioButton;
	    
	    tabs[2] = new LinearLayout(context);
	    tabs[2].setBackgroundColor(Color.rgb(241, 241, 241));
	    tabs[2].setLayoutParams(linearLayoutTabParams);
	    tabs[2].setOrientation(LinearLayout.VERTICAL);
	    tabs[2].addView(buttons[2]);
	    TextView textviewAudio = new TextView(context);   
	    textviewAudio.setLayoutParams(textViewParams);  
	    textviewAudio.setText("AUDIO");  
	    textviewAudio.setGravity(Gravity.CENTER);  
	    textviewAudio.setTypeface(cf); 
	    textviewAudio.setBackgroundColor(Color.rgb(241, 241, 241));
        tabs[2].addView(textviewAudio);
	    
	    wirelessButton = new ImageButton(context);
	    wirelessButton.setImageResource(R.drawable.wireless_no);
		wirelessButton.setLayoutParams(imgButtonParams);
		wirelessButton.setBackgroundColor(Color.rgb(241, 241, 241));
		wirelessButton.setOnClickListener(this);
		buttons[3] = wirelessButton;
		
		tabs[3] = new LinearLayout(context);
		tabs[3].setBackgroundColor(Color.rgb(241, 241, 241));
		tabs[3].setLayoutParams(linearLayoutTabParams);
		tabs[3].setOrientation(LinearLayout.VERTICAL);
		tabs[3].addView(buttons[3]);
		TextView textviewWireless = new TextView(context);   
		textviewWireless.setLayoutParams(textViewParams);  
		textviewWireless.setText("WIRELESS");  
		textviewWireless.setGravity(Gravity.CENTER);  
		textviewWireless.setTypeface(cf); 
		textviewWireless.setBackgroundColor(Color.rgb(241, 241, 241));
	    tabs[3].addView(textviewWireless);
	    
	    // Only indices 0 to 3 hold buttons; the null check skips the six entries buildLayout never
	    // fills.
	    for (int i = 0; i < buttons.length; ++i) {
	    	int padding = AppUtils.dpToPx(context, 5.0F);
	    	if (buttons[i] != null) {
	    		buttons[i].setPaddingRelative(padding, padding, padding, padding);
	    	}
	    }
	    HorizontalScrollView horizontalScrollViewBar = new HorizontalScrollView(context);
		LayoutParams  horizontalScrollViewBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);			
		horizontalScrollViewBar.setLayoutParams(horizontalScrollViewBarParams);
		horizontalScrollViewBar.setBackgroundColor(Color.rgb(241, 241, 241));
		
		for (int i = 0; i < tabs.length; i++) {
			linearLayoutTab.addView(tabs[i]);
		}
		horizontalScrollViewBar.addView(linearLayoutTab);
		
		// The layout reuses the scroll bar's params object, giving it full width and wrapped
		// height.
		this.setLayoutParams(horizontalScrollViewBarParams);
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(Color.rgb(241, 241, 241));
		
		LinearLayout linearLayoutText = new LinearLayout(context);
		TextView title = new TextView(context);
		title.setLayoutParams(textViewParams);
		title.setText(labels[0]);
		title.setGravity(android.view.Gravity.LEFT);
		title.setTextColor(Color.BLACK);
		titleView = title;
		linearLayoutText.addView(title);
		
		addView(horizontalScrollViewBar);		
		addView(linearLayoutText);
		
		
	}
	
	
	
	@Override
	public void onClick(View v) {
		int index;
		// Finds the clicked button by reference. An unmatched view leaves index equal to
		// buttons.length, which is 10.
		for (index = 0; index < buttons.length && buttons[index] != v;) {
			++index;
		}
		// Tapping the tab that is already selected changes nothing, including the first tap on the
		// picture tab, since selectedIndex starts at 0.
		if (index == selectedIndex) {
			return;
		}
		
		// These bounds checks keep the icon lookups inside normalIcons and selectedIcons; with
		// both arrays empty, no icon changes.
		if (selectedIndex < normalIcons.length) {
			buttons[selectedIndex].setImageResource(normalIcons[selectedIndex]);
		}
		selectedIndex = index;
		if (selectedIndex < selectedIcons.length) {
			buttons[selectedIndex].setImageResource(selectedIcons[selectedIndex]);
		}
		// The title changes before either special case runs, so it shows the new label even if the
		// popup step returns early.
		titleView.setText(labels[selectedIndex]);
		Activity auContainer = (Activity)context;
		
		if (buttons[selectedIndex] == connectionButton) {
			
			    	
			// The popup is sized and positioned by hand below, after
			// LoadingDialog.setupPopupWindow has configured it.
			PopupWindow pw = new PopupWindow(context);
			LoadingDialog.setupPopupWindow(pw);
			
			DisplayMetrics dm = new DisplayMetrics();
			auContainer.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenHeight = dm.heightPixels;
			int screenWidth = dm.widthPixels;
			
			LinearLayout.LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView tv = new TextView(context);
			tv.setText("CONNECTION");
			tv.setLayoutParams(textViewParams);
			pw.setContentView(tv);	

			View spView = AppUtils.getContentView(auContainer);
			// Without a content view to anchor to, the popup is never shown, but the selection and
			// title have already changed.
			if (spView == null) {
				return;
			}
			// The popup is first shown at the top, then update() moves and resizes it to the
			// corner computed below.
			pw.showAtLocation(spView, Gravity.TOP, 0, 0);
	        int width = AppUtils.dpToPx(context, 300.0F);
	        int height = AppUtils.dpToPx(context, 20.0F);
	        // This places a 300dp by 20dp box 20dp in from the bottom-right corner. With 1 px per
	        // dp on a 720x1280 screen, x = 720 - 20 - 300 = 400 and y = 1280 - 20 - 20 = 1240.
	        int positionX = screenWidth - AppUtils.dpToPx(context, 20.0F) - width;
	        int positionY = screenHeight - height - AppUtils.dpToPx(context, 20.0F);
	        pw.update(positionX, positionY, width, height);

	    	
	    	
		}
		
		if (buttons[selectedIndex] == voiceButton) {

    		// A new thread is created and started on each such selection; the dock keeps no
    		// reference to it.
    		DockBarThread nctt = new DockBarThread(this);
    		nctt.start();
		}
		
	}

}
