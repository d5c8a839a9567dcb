/*
 * Builds the WDS settings screen with an enable/disable radio row and APPLY, MAC and comment
 * inputs with SEARCH and ADD, a client list, and RESTART WIFI. The constructor measures text to
 * size labels and buttons, shows a loading dialog and calls reload. reload starts WdsLoadTask, and
 * showWdsInfo writes the response into the controls and the entries list, which deviceList also
 * reads. Clicks either start a background task behind a loading dialog or open a confirmation
 * dialog whose listeners carry out the action. The static helpers let those tasks and listeners
 * reach the layout's fields.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ActionButton;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.TagReader;
import com.sydalia.ui.common.RowFactory;
import com.sydalia.ui.widget.AppContext;

import java.util.ArrayList;
import java.util.Locale;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SetWDSLayout extends LinearLayout implements android.view.View.OnClickListener,
android.widget.AdapterView.OnItemClickListener, com.sydalia.ui.Main.ReloadListener{

	/**
	 * Static, so every instance shares it; each constructor overwrites it with the measured label
	 * width, and 20 applies only before the first construction.
	 */
	public static int labelWidth = 20;
	
	int descriptionTextSize = 13;
	int textSize = 15;
	int buttonWidth = 0;
	/**
	 * Colour handed to setActive whenever a button is made inactive.
	 */
	int disabledColor = 0xFFC6C6C6;
	
	LinearLayout rootLayout;
	
	RadioGroup modeGroup;
	RadioButton enableButton;
	RadioButton disableButton;
	ActionButton applyButton;
	
	EditText macInput;
	ActionButton addButton;
	ActionButton restartButton;
	
	EditText commentInput;
	
	ClientListView deviceList;
	/**
	 * Holds ClientInfo items shown by deviceList; showWdsInfo clears and refills it in place, and
	 * onClick reads it for the 8-entry limit and the duplicate check.
	 */
	ArrayList entries = new ArrayList();
	ActionButton searchButton;
	
	public SetWDSLayout(Context context) {
		
		super(context);
		
		// Every later text size and the label measurement below use this fitted value instead of
		// the initial 15.
		textSize = RowFactory.fitTextSize(getContext(), textSize, AppUtils.dpToPx(getContext(), 25), "--MAC Address--:--Disalbe----Enable--");
		
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(), textSize));
		// Label width is the bold width of "MAC Address " plus 10dp, rounded by adding 0.5 before
		// truncating; for example 120.3px plus 30px at density 3 gives 150.8, then 151.
		float labelPx = paint.measureText("MAC Address ");
		labelPx += AppUtils.dpToPx(getContext(), 10);
		// Button width is measured at a fixed 15sp whatever the fitted size, plus 20dp, so APPLY,
		// SEARCH and ADD share one width.
		paint.setTextSize(AppUtils.spToPx(getContext(), 15));
		buttonWidth = (int)paint.measureText("  SEARCH  ");
		buttonWidth += AppUtils.dpToPx(getContext(), 20);
		
		labelWidth = (int)(0.5f + labelPx);
		
		setOrientation(LinearLayout.VERTICAL);
		
		int padding = AppUtils.dpToPx(getContext(), 10);// padding
		
		rootLayout = new LinearLayout(getContext());
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(padding, padding, padding, padding);
		rootLayout.setLayoutParams(params);
		this.addView(rootLayout);
		
		TextView descriptionView = new TextView(getContext());
		descriptionView.setFocusableInTouchMode(true);
		descriptionView.setText("Through the open Wireless Distribution System(WDS) function, it can extend the expansion of wireless signal, the scope of more and more widely.");
		descriptionView.setTextColor(Color.BLACK);
		descriptionView.setTextSize(descriptionTextSize);
		rootLayout.addView(descriptionView);
		
		// The returned list holds the row at index 0, the RadioGroup at 2, and the Disable and
		// Enable buttons at 3 and 4, matching the label order.
		ArrayList views = RowFactory.createRadioRow(getContext(), labelWidth, "WDS", "Disable", "Enable", textSize);
		LinearLayout v = (LinearLayout)views.get(0);
		v.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		rootLayout.addView(v);
		
		modeGroup = (RadioGroup)views.get(2);
		
		disableButton = (RadioButton)views.get(3);
		styleTextView(disableButton);
		enableButton = (RadioButton)views.get(4);
		styleTextView(enableButton);
		
		int buttonPadding = AppUtils.dpToPx(getContext(), 10);
		LinearLayout buttonRow = new LinearLayout(getContext());
		buttonRow.setPadding(0, buttonPadding, 0, buttonPadding);
		buttonRow.setGravity(Gravity.RIGHT);
		applyButton = AppContext.createButton(getContext());
		applyButton.setOnClickListener(this);
		applyButton.setTextSize(textSize);
		applyButton.setText("APPLY");
		AppUtils.ensureLayoutParams(applyButton).width = buttonWidth;
		buttonRow.addView(applyButton);
		rootLayout.addView(buttonRow);
		
		v = new LinearLayout(getContext());
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(getContext(), 1)));
		v.setBackgroundColor(Color.BLACK);
		rootLayout.addView(v);
		
		TextView channelNotice = new TextView(getContext());
		channelNotice.setText("Please make sure all devices ( bridge and repeater) work under the same wifi channel.");
		channelNotice.setTextSize(descriptionTextSize);
		channelNotice.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams noticeParams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		noticeParams.setMargins(0, AppUtils.dpToPx(getContext(), 5), 0, AppUtils.dpToPx(getContext(), 5));
		rootLayout.addView(channelNotice, noticeParams);
		
		views = RowFactory.createEditRow(getContext(), labelWidth, "MAC Address", textSize);
		v = (LinearLayout)views.get(0);
        v.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
        rootLayout.addView(v);
        
		getContext().getResources().getDisplayMetrics();
		macInput = (EditText)views.get(2);
		// A 17-character limit fits six hex pairs with five separators, as in AA:BB:CC:DD:EE:FF.
		AppUtils.setMaxLength(macInput, 17);
		
		styleTextView(macInput);
		macInput.setHint("MAC");
		macInput.addTextChangedListener(new WdsMacWatcher(this));
		
		views = RowFactory.createEditRow(getContext(), labelWidth, "Comment", textSize);
		v = (LinearLayout)views.get(0);
        v.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
        rootLayout.addView(v);
		
		commentInput = (EditText)views.get(2);
		commentInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Comments are capped at 32 characters.
		AppUtils.setMaxLength(commentInput, 32);
		
		styleTextView(commentInput);
		commentInput.setHint("COMMENT");
		commentInput.addTextChangedListener(new WdsCommentWatcher(this));
		
		buttonPadding = AppUtils.dpToPx(getContext(), 10);
        buttonRow = new LinearLayout(getContext());
        buttonRow.setPadding(0, buttonPadding, 0, buttonPadding);
        buttonRow.setGravity(Gravity.RIGHT);
        searchButton = AppContext.createButton(getContext());
        searchButton.setOnClickListener(this);
        searchButton.setTextSize(textSize);
        searchButton.setText("SEARCH");
    	AppUtils.ensureLayoutParams(searchButton).width = buttonWidth;
        buttonRow.addView(searchButton);
        
        // A 10dp spacer separates SEARCH from ADD.
        buttonRow.addView(new OccupyView(getContext(), AppUtils.dpToPx(getContext(), 10), 1));
        
        addButton = AppContext.createButton(getContext());
        addButton.setOnClickListener(this);
        addButton.setTextSize(textSize);
        addButton.setText("ADD");
        // ADD starts inactive; updateAddButton turns it on once both inputs qualify.
        addButton.setActive(false, disabledColor);
    	AppUtils.ensureLayoutParams(addButton).width = buttonWidth;
        buttonRow.addView(addButton);
        
        rootLayout.addView(buttonRow);
        
        
        v = new LinearLayout(getContext());
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(getContext(), 1)));
        v.setBackgroundColor(Color.BLACK);
        rootLayout.addView(v);
        
        deviceList = new ClientListView(getContext(), entries);
        AppUtils.setFullWidthWrap(deviceList);
        padding = AppUtils.dpToPx(getContext(), 5);
            	
        AppContext.applyListStyle(deviceList);
        deviceList.setPadding(padding, padding, padding, padding);
        deviceList.setOnItemClickListener(this);
    	// Called again for its returned params so a 10dp top margin can be set on the list.
    	AppUtils.setFullWidthWrap(deviceList).setMargins(0,AppUtils.dpToPx(getContext(), 10),0,0);
    	rootLayout.addView(deviceList);
        
        buttonPadding = AppUtils.dpToPx(getContext(), 10);
        buttonRow = new LinearLayout(getContext());
        buttonRow.setPadding(0, buttonPadding, 0, buttonPadding);
        buttonRow.setGravity(Gravity.RIGHT);
        restartButton = AppContext.createButton(getContext());
        restartButton.setOnClickListener(this);
        restartButton.setTextSize(textSize);
        restartButton.setText("RESTART WIFI");
        buttonRow.addView(restartButton);
        rootLayout.addView(buttonRow);
        
		// reload shows no dialog itself, so the constructor clears any old one and shows the
		// dialog before starting the load.
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		
		reload();
	}

	/**
	 * Only strips colons and dashes and leaves the case unchanged, e.g. "aa:BB-cc" becomes
	 * "aaBBcc".
	 */
	public static String normalizeMac(String macAddress) {
		return macAddress.replace(":","").replace("-","");
	}
	
	private void styleTextView(TextView view){
		view.setTextColor(Color.BLACK);
		view.setTextSize(textSize);
		// Only edit fields are forced onto a single line; the radio buttons keep their default
		// line behaviour.
		if(view instanceof EditText){
			EditText e = (EditText)view;
			e.setSingleLine();
		}
		
	}

	static void applySettings(SetWDSLayout layout) {
		LoadingDialog.show(layout.getContext(), layout.getContext().getString(R.string.please_wait));
		new Thread(new WdsApplyTask(layout)).start();
	}

	/**
	 * index is already an entries index, since onItemClick has subtracted the header row.
	 */
	static void deleteEntry(SetWDSLayout layout, int index) {
		LoadingDialog.show(layout.getContext(), layout.getContext().getString(R.string.please_wait));
		new Thread(new WdsDeleteTask(layout, index)).start();
	}

	/**
	 * Updates the controls from the WDS state in the response and
	 * fills the client list from its mac/rate/comment entries.
	 */
	static void showWdsInfo(SetWDSLayout layout, String response) {
		// state, wifi and mode must all be present, because equals is called on each value.
		String state = AppUtils.extractText(response, "<state>", "</state>");
		String wifi = AppUtils.extractText(response, "<wifi>", "</wifi>");
		String mode = AppUtils.extractText(response, "<mode>", "</mode>");
		// Only "1" selects Enable; any other state value selects Disable.
		if (state.equals("1")) {
			layout.enableButton.setChecked(true);
		} else {
			layout.disableButton.setChecked(true);
		}
		// Inputs follow the radio choice only when wifi is not "0" and mode is 2 or 3. For
		// example, wifi "1", mode "3" and state "0" give disabled inputs and an enabled SEARCH.
		// Otherwise SEARCH, ADD, RESTART and both inputs are all switched off.
		if (!wifi.equals("0") && (mode.equals("2") || mode.equals("3"))) {
			if (layout.enableButton.isChecked()) {
				layout.macInput.setEnabled(true);
				layout.commentInput.setEnabled(true);
			} else {
				layout.macInput.setEnabled(false);
				layout.commentInput.setEnabled(false);
			}
			layout.searchButton.setEnabled(true);
		} else {
			layout.searchButton.setActive(false, layout.disabledColor);
			layout.addButton.setActive(false, layout.disabledColor);
			layout.macInput.setEnabled(false);
			layout.commentInput.setEnabled(false);
			layout.restartButton.setActive(false, layout.disabledColor);
		}
		layout.entries.clear();
		ArrayList entries = layout.entries;
		TagReader reader = new TagReader();
		reader.text = response;
		// mac, rate and comment are read in that order from one reader. The loop stops at the
		// first missing mac or a "-" placeholder, and a missing rate or comment becomes "". For
		// example "aa:bb:cc:dd:ee:ff" is stored as "AA-BB-CC-DD-EE-FF".
		while (true) {
			String mac = AppUtils.nextTagValue(reader, "<mac>", "</mac>");
			if (mac == null || mac.equals("-")) {
				break;
			}
			ClientInfo info = new ClientInfo();
			info.macAddress = mac.replace(":", "-").toUpperCase(Locale.getDefault());
			String rate = AppUtils.nextTagValue(reader, "<rate>", "</rate>");
			if (rate == null) {
				rate = "";
			}
			info.rate = rate;
			String comment = AppUtils.nextTagValue(reader, "<comment>", "</comment>");
			if (comment == null) {
				comment = "";
			}
			info.comment = comment;
			entries.add(info);
		}
		// The list is hidden when no clients were parsed, but it is refreshed in both cases so its
		// contents match entries.
		if (layout.entries.isEmpty()) {
			layout.deviceList.setVisibility(GONE);
		} else {
			layout.deviceList.setVisibility(VISIBLE);
		}
		layout.deviceList.refresh();
	}

	/**
	 * The layout's context must be an Activity, or this cast fails; the result task is posted to
	 * the UI thread.
	 */
	static void showSearchResult(SetWDSLayout layout, ArrayList list) {
		((Activity) layout.getContext()).runOnUiThread(new WdsSearchResultTask(layout, list));
	}

	static void restartWifi(SetWDSLayout layout) {
		LoadingDialog.show(layout.getContext(), layout.getContext().getResources().getString(R.string.please_wait));
		new Thread(new WdsRestartTask(layout)).start();
	}

	// ADD is only active with a comment and a valid MAC address
	static void updateAddButton(SetWDSLayout layout) {
		// An empty comment keeps ADD inactive whatever the MAC holds.
		if (!layout.commentInput.getText().toString().isEmpty()
				&& AppUtils.isValidMac(layout.macInput.getText().toString())) {
			layout.addButton.setActive(true, layout.disabledColor);
		} else {
			layout.addButton.setActive(false, layout.disabledColor);
		}
	}

	@Override
	public void onClick(View v) {
		if(v == addButton){
			// At most 8 clients. Both the typed MAC and each stored MAC go through
			// formatMacAddress, so they are compared in one format before an add thread starts.
			if(entries.size() < 8) {
				String mac = AppUtils.formatMacAddress(macInput.getText().toString());
				boolean found = false;
				for(int i = 0; i < entries.size(); i++){
					if(mac.equals(AppUtils.formatMacAddress(((ClientInfo)entries.get(i)).macAddress))){
						found = true;
						break;
					}
				}
				if(!found) {
					LoadingDialog.show(getContext(), getContext().getResources().getString(R.string.please_wait));
					new Thread(new WdsAddTask(this)).start();
				} else {
					Toast.makeText(getContext(), "MAC Address Duplicate!", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getContext(), "Unable to add, maximum only support up to 8 device clients.", Toast.LENGTH_SHORT).show();
			}
		}else if(v == applyButton){
			// APPLY and RESTART only open confirmation dialogs; the confirm listeners do the
			// actual work.
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
	        .setMessage("The Wi-Fi module might be reset, it will cause the Wi-Fi disconnection.Sure to continue?")
	        .setPositiveButton(R.string.confirm, new WdsApplyConfirmListener(this))
	        .setNegativeButton(R.string.cancel, new WdsApplyCancelListener(this));
			builder.create().show();

		}else if(v == restartButton){
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
	        .setMessage("Do you want to restart Wi-Fi to Apply?")
	        .setPositiveButton(R.string.confirm, new WdsRestartConfirmListener(this))
	        .setNegativeButton(R.string.cancel, new WdsRestartCancelListener(this));
			builder.create().show();
		}else if(v == searchButton){
			LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
			// SEARCH runs at once, without a confirmation dialog.
			new Thread(new WdsSearchTask(this)).start();
		}
	}

	@Override
	public final void onReload() {
	}

	public final void reload() {
		new Thread(new WdsLoadTask(this)).start();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if(parent == deviceList){
			// Row 0 never maps to an entry and cannot be deleted; row 3, for example, deletes
			// entries index 2. Deletion is offered only while commentInput is enabled, which
			// showWdsInfo allows only with WDS enabled, wifi on and mode 2 or 3.
			if(position != 0){
				if(commentInput.isEnabled()){
					
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
	                .setMessage(R.string.operation_delete_confirm_message)
	                .setPositiveButton(R.string.confirm, new WdsDeleteConfirmListener(this, position - 1))
	                .setNegativeButton(R.string.cancel, new WdsDeleteCancelListener(this));
					builder.create().show();
					
				}
			}
		}
		
	}

}
