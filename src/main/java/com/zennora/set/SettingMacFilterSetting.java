/*
 * Builds a MAC filter form with a mode spinner (Disable, Black list, White list), a MacFilterPanel
 * of address slots and an APPLY button, then loads its values from BasicSettingsCache. The
 * constructor seeds macAddresses with ten "-" placeholder slots, shows a loading dialog and starts
 * a MacFilterFetcher thread. fillFromCache puts a ClientListView of known clients at the top of
 * the form and copies in the cached mode and addresses. Tapping a client row writes its MAC into
 * the first free "-" slot of the panel's entries. saveSettings rejects duplicate addresses before
 * starting a MacFilterSaver thread.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.widget.AppContext;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SettingMacFilterSetting extends LinearLayout implements
		AdapterView.OnItemClickListener, ReloadListener {
	/**
	 * Null until fillFromCache receives a client list; onItemClick reads its clients.
	 */
	ClientListView macListView;
	SpinnerTextAdapter modeAdapter;

	MacFilterPanel macPanel;
	
	LinearLayout contentLayout;
	
	Spinner filterModeSpinner;
	TextView helpText;

	/**
	 * Static, so it is shared by all instances and overwritten by each constructor.
	 */
	public static int labelWidth = 20;
	
	public SettingMacFilterSetting(Context context) {
		super(context);
		Paint p = new Paint();
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextSize(AppUtils.spToPx(getContext(), 15));
		// Bold 15sp width of the sample label plus 10dp, with 0.5 added so the int cast rounds to
		// the nearest pixel.
		labelWidth =(int)(p.measureText("MAC Filter Mode:") + AppUtils.dpToPx(getContext(),10) +.5f);

		this.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		int padu=AppUtils.dpToPx(getContext(), 10);
		LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		llp.setMargins(padu, padu, padu, padu);
		
		contentLayout.setLayoutParams(llp);
		this.addView(contentLayout);
		
		LinearLayout ll;
		TextView tv;

		// Field initializers run before the constructor body, so macAddresses already exists here
		// and receives its ten "-" slots before the panel is built.
		fillPlaceholders(macAddresses);
		int vpad = AppUtils.dpToPx(getContext(), 5);
		int hpad = vpad;
				
		// Mac filter mode
		ll=new LinearLayout(getContext());
		ll.setPadding(hpad, vpad, hpad, vpad);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(ll);
		
		tv=new TextView(getContext());
		styleTextView(tv);
		tv.setText("MAC Filter Mode");
		AppUtils.setLinearWidth(tv, labelWidth);
		ll.addView(tv);
		
		filterModeSpinner=new Spinner(getContext());
		AppUtils.setFullWidthWrap(filterModeSpinner);
		ll.addView(filterModeSpinner);

		contentLayout.addView(ll);

		vpad = AppUtils.dpToPx(getContext(), 5);
		tv=new TextView(getContext());
		tv.setPadding(vpad, 0, vpad, vpad);
		styleTextView(tv);
		
		// Set after styleTextView, so this 13sp size overrides the 15sp applied there.
		tv.setTextSize(13);
		tv.setText("You can control and manage the clients that access the wireless local area network (WLAN) to improve the security performance of the WLAN.");
		
		contentLayout.addView(tv);

		// The panel receives the list only after it holds its placeholders.
		macPanel = new MacFilterPanel(getContext(), macAddresses);
		AppUtils.setFullWidthWrap(macPanel);
		contentLayout.addView(macPanel);
		
		helpText=new TextView(getContext());
		helpText.setTextSize(13);
		helpText.setTextColor(Color.BLACK);
		helpText.setText("For details,see the MAC Filter introduction in the Help file.");
		// Stays hidden until a non-Disable mode is loaded or a client is added.
		helpText.setVisibility(View.GONE);

		ll=new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(ll);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(helpText);

		TextView button=AppContext.createButton(getContext());
		button.setText("APPLY");
		AppUtils.setWrapContent(button);
		ll.setGravity(Gravity.RIGHT);
		ll.addView(button);
		ll.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		contentLayout.addView(ll);
		button.setOnClickListener(new MacFilterSaveClick(this));

		
		// Any dialog already showing is closed first, so only one loading dialog is up.
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		
		Thread fs=new Thread(new MacFilterFetcher(this));
		fs.start();
	}

	private static void styleTextView(TextView tv){
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(15);
		tv.setGravity(Gravity.LEFT);

	}

	// Shows the cached client list and filter mode/addresses in the form
	static void fillFromCache(SettingMacFilterSetting setting) {
		if (BasicSettingsCache.userList != null) {
			setting.macListView = new ClientListView(setting.getContext(), BasicSettingsCache.userList);
			AppUtils.setFullWidthWrap(setting.macListView);
			int pad = AppUtils.dpToPx(setting.getContext(), 5);
			AppContext.styleListView(setting.macListView);
			setting.macListView.setPadding(pad, pad, pad, pad);
			setting.macListView.setOnItemClickListener(setting);
			// Index 0 places the client list above the mode row.
			setting.contentLayout.addView(setting.macListView, 0);
		}

		if (BasicSettingsCache.mode != null) {
			// The three mode labels are built once, but the selection listener below is set again
			// on every call.
			if (setting.modeAdapter == null) {
				ArrayList list = new ArrayList();
				list.add("Disable");
				list.add("Black list");
				list.add("White list");
				setting.modeAdapter = new SpinnerTextAdapter(list, 15, setting.getContext());
				setting.filterModeSpinner.setAdapter(setting.modeAdapter);
			}
			setting.filterModeSpinner.setOnItemSelectedListener(new MacFilterSelectedListener(setting));

			// Integer.valueOf throws NumberFormatException if the cached mode is not numeric.
			int mode = Integer.valueOf(BasicSettingsCache.mode);
			// Values outside 0 to 2 leave the current spinner selection unchanged.
			if (mode >= 0 && mode < 3) {
				setting.filterModeSpinner.setSelection(mode, true);
			}

			// The old slots, placeholders included, are replaced with exactly the cached
			// addresses.
			setting.macAddresses.clear();
			for (int i = 0; i < BasicSettingsCache.macAddresses.size(); i++) {
				setting.macAddresses.add((String) BasicSettingsCache.macAddresses.get(i));
			}

			// For example, mode "2" selects White list, refreshes the panel's list and shows the
			// help text. Mode "0" hides both the panel and the help text.
			if (mode != 0) {
				setting.macPanel.clientList.refresh();
				setting.helpText.setVisibility(View.VISIBLE);
				return;
			}
			setting.macPanel.setVisibility(View.GONE);
			setting.helpText.setVisibility(View.GONE);
		}
	}

	ArrayList macAddresses=new ArrayList();

	private static void fillPlaceholders(ArrayList c) {
		// Ten "-" strings mark ten empty address slots.
		for(int i=0;i<10;i++) {
			c.add("-");
		}
	}

	@Override
	public final void onResume() {

	}

	public final void saveSettings() {

		// Pairwise check that skips "-" slots and uses exact string equality. For example
		// ["AA","-","AA"] matches i=0 with j=2, shows the toast and saves nothing.
		for(int i=0;i<macAddresses.size();i++){
			String m=(String)macAddresses.get(i);
			if(m.equals("-")) {
				continue;
			}
			
			for(int j=i+1;j<macAddresses.size();j++){
				String m2 = (String)macAddresses.get(j);
				
				if(m2.equals("-")) {
					continue;
				}
				if(m.equals(m2)) {
					Toast.makeText(getContext(), "MAC Address Duplicate",Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}
		
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		Thread save = new Thread(new MacFilterSaver(this));
		save.start();
	}
	
	// on mac list item click
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Row 0 of the client list is not a client, so the row at position n maps to clients index
		// n-1; for example row 3 maps to index 2.
		int pos=position-1;		
		
		if(position!=0) {
			// In Disable mode a tap only hides the help text and adds nothing.
			if(this.filterModeSpinner.getSelectedItemPosition()==0){
				// none
				helpText.setVisibility(View.GONE);
				return;
			} else {
				ArrayList clients=macPanel.clientList.entries;
				
				ClientEntry item=(ClientEntry)this.macListView.clients.get(pos);
				
				// if that mac is already in the list , ignore
				boolean found=false;
				
				// Uses AppUtils.isSameMac rather than plain equals, so an address counts as
				// present if that helper matches it.
				for(int i=0;i<clients.size();i++){
					if(AppUtils.isSameMac((String)clients.get(i), item.mac)){
						found=true;
						break;
					}
				}
				
				if(!found){
					int fp;
					// Stops at the first "-" slot. If there is none, fp ends equal to size and
					// nothing is inserted.
					for(fp=0;fp<clients.size();fp++){
						if(((String)clients.get(fp)).equals("-")){
							break;
						}
					}
					
					if(fp!=clients.size()){
						clients.remove(fp);
						// Replaces the placeholder in place so the number of slots stays the same.
						clients.add(fp, item.mac);
						macPanel.clientList.refresh();
					}
					
					helpText.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
