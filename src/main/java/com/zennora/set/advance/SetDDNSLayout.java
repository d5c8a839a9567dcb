/*
 * Builds a vertical DDNS settings form with an enable checkbox, server spinner, domain, username
 * and password inputs, a show-password toggle, a state and IP line and an Apply button.
 * Construction opens a cancellable loading dialog and then calls load(null), which starts
 * SettingsLoadTask on a new thread; refresh does the same with SettingsRefreshTask. Static helpers
 * give the package's listener and task classes access to the views. runOnUi posts a Runnable to
 * the owning Activity, showSettings fills the form from a device response, and
 * updateFieldsVisibility shows or hides the optional rows.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.common.RowFactory;
import com.sydalia.ui.widget.AppContext;
import com.zennora.set.SpinnerTextAdapter;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Component for managing the DDNS.
 *
 */
public class SetDDNSLayout extends LinearLayout implements ReloadListener{
	
	/**
	 * Shared by every instance. The constructor overwrites it with a measured label width before
	 * building any rows, so the rows built afterwards use that width.
	 */
	public static int labelWidth = 20;
	
	LinearLayout container;
	CheckBox enableCheckBox;
	
	/**
	 * Text size in sp. It is passed to TextView.setTextSize and, through spToPx, to the label
	 * measurement, so measured and drawn text match.
	 */
	int textSize = 15;
	
	
	/**
	 * Server
	 */
	LinearLayout serverRow;
	Spinner serverSpinner;
	SpinnerTextAdapter serverAdapter;
	
	/**
	 * Domain
	 */
	LinearLayout domainRow;
	EditText domainInput;
	
	/**
	 * Username
	 */
	LinearLayout usernameRow;
	EditText usernameInput;
	
	/**
	 * Password
	 */
	LinearLayout passwordRow;
	EditText passwordInput;
	LinearLayout showPasswordRow;
	
	/**
	 * State
	 */
	LinearLayout stateRow;
	TextView stateLabel;
	
	TextView ipLabel;
	
	public SetDDNSLayout(Context context) {
		super(context);				
		Paint labelPaint = new Paint();
		labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
		labelPaint.setTextSize(AppUtils.spToPx(getContext(), textSize));
		
		// Adds 10dp of spacing to the bold text width and rounds to the nearest pixel: a total of
		// 143.6 px becomes (int)144.1 = 144.
		SetDDNSLayout.labelWidth = (int)(labelPaint.measureText("DDNS State:  ") + AppUtils.dpToPx(getContext(), 10) + 0.5f);	
			
		int dpToPx = AppUtils.dpToPx(getContext(), 10);
		setOrientation(LinearLayout.VERTICAL);
		
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		
		// The container fills the layout inside a 10dp margin.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
		container.setLayoutParams(lp);
		
		this.addView(container);
		
		enableCheckBox = new CheckBox(getContext());
		applyTextStyle(enableCheckBox);
		enableCheckBox.setText("Enable DDNS");
		container.addView(enableCheckBox);
		// The listener is attached before the rows below exist. setFieldsVisible returns early
		// while serverRow is null, which covers any call made before then.
		enableCheckBox.setOnCheckedChangeListener(new EnableCheckListener(this));
		
		TextView hintRow = new TextView(getContext());
		hintRow.setFocusableInTouchMode(true);
		applyTextStyle(hintRow);
		hintRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		hintRow.setText("It is a method of updating,in real time,a Domain Name System to point to a changing IP address on the Internet." +
				"This is used to provide a persistent domain name for a" +
				" resource that may change location on the network.");
		container.addView(hintRow);
		

		// RowFactory returns the row at index 0 and its input view at index 2; index 1 is not read
		// here.
		ArrayList<View> sizeRow = RowFactory.createSpinnerRow(getContext(), labelWidth, "Server",this.textSize);
		serverRow = (LinearLayout) sizeRow.get(0);
		container.addView(serverRow);
		serverRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		serverSpinner = (Spinner)sizeRow.get(2);
		
		// This list order fixes the index that showSettings matches against the device's server
		// string.
		ArrayList<String> sizes = new ArrayList<String>();
		sizes.add("no-ip.com");
		sizes.add("dyndns.com");
		sizes.add("oray.com");
		serverAdapter = new SpinnerTextAdapter(sizes, textSize, getContext());
		serverSpinner.setAdapter(serverAdapter);
		
		ArrayList<View> fromRow = RowFactory.createEditRow(getContext(), labelWidth, "Domain", this.textSize);
		domainRow = (LinearLayout)fromRow.get(0);
		container.addView(domainRow);
		domainRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		domainInput = (EditText) fromRow.get(2);
		applyTextStyle(domainInput);
		domainInput.setHint("DOMAIN");
		
		
		ArrayList<View> userNameRow = RowFactory.createEditRow(getContext(), labelWidth, "Username", this.textSize);
		usernameRow = (LinearLayout)userNameRow.get(0);
		container.addView(usernameRow);
		usernameRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		
		usernameInput = (EditText) userNameRow.get(2);
		applyTextStyle(usernameInput);
		usernameInput.setHint("USERNAME");
				
		
		ArrayList<View> passwordRows = RowFactory.createEditRow(getContext(), labelWidth, "PASSWORD", this.textSize);
		passwordRow = (LinearLayout)passwordRows.get(0);
		container.addView(passwordRow);
		passwordRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		
		passwordInput = (EditText) passwordRows.get(2);
		applyTextStyle(passwordInput);
		passwordInput.setHint("PASSWORD");
		AppUtils.setInputTypeSecure(passwordInput, false);
		
		LinearLayout honeyCombRow = new LinearLayout(getContext());
		honeyCombRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		// Gravity.RIGHT puts the show-password checkbox at the row's right edge.
		honeyCombRow.setGravity(Gravity.RIGHT);
		showPasswordRow = honeyCombRow;
		CheckBox showPassword = new CheckBox(getContext());
		applyTextStyle(showPassword);
		honeyCombRow.addView(showPassword);
		showPassword.setOnCheckedChangeListener(new ShowPasswordListener(this, showPassword));
		showPassword.setText("Show Password");
		container.addView(honeyCombRow);
		
		
		
		// State row: title, state text and IP text
		Context rowContext = getContext();
		LinearLayout stateLine = new LinearLayout(rowContext);
		stateLine.setOrientation(LinearLayout.HORIZONTAL);
		stateLine.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(stateLine);
		TextView stateTitle = new TextView(rowContext);
		stateTitle.setTextColor(Color.BLACK);
		stateTitle.setTextSize(this.textSize);
		stateTitle.setText("DDNS State");
		AppUtils.setLinearWidth(stateTitle, labelWidth);
		stateLine.addView(stateTitle);
		TextView stateValue = new TextView(rowContext);
		// Both value views use zero width and weight 1, so they split equally the width left after
		// the fixed-width title.
		stateValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		stateLine.addView(stateValue);
		TextView ipValue = new TextView(rowContext);
		ipValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		stateLine.addView(ipValue);
		// The list mirrors RowFactory's layout of row, title, value and extra view, so the fields
		// below are taken by the same indices as the other rows.
		ArrayList<View> stateRowViews = new ArrayList<View>();
		stateRowViews.add(stateLine);
		stateRowViews.add(stateTitle);
		stateRowViews.add(stateValue);
		stateRowViews.add(ipValue);
		stateRow = (LinearLayout) stateRowViews.get(0);
		container.addView(stateRow);
		stateRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		stateLabel = (TextView)stateRowViews.get(2);
		ipLabel = (TextView)stateRowViews.get(3);
		applyTextStyle(stateLabel);
		applyTextStyle(ipLabel);
		

		LinearLayout applyRow = new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(applyRow);
		applyRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		TextView applyButton = AppContext.createButton(getContext());
		applyButton.setText("Apply");
		AppUtils.setWrapContent(applyButton);
		applyRow.setGravity(Gravity.RIGHT);
		applyRow.addView(applyButton);
		container.addView(applyRow);
		applyButton.setOnClickListener(new ApplyClickListener(this));
		
		
		
		
		
		
		// Closes any dialog still open before showing a new cancellable one. load(null) then
		// starts the fetch with no callback.
		LoadingDialog.dismiss();		
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		
		LoadingDialog.getDialog().setCancelable(true);
		
		
		load(null);
		
	}
	
	static int parseNumber(String s)
	{
		// Unboxes the result of Integer.valueOf, so null or non-decimal text throws
		// NumberFormatException.
		return Integer.valueOf(s);
	}
	
	private void applyTextStyle(TextView tv)
	{
		tv.setTextSize(this.textSize);
		tv.setTextColor(Color.BLACK);
	}
	
	static void showApplyFailed(SetDDNSLayout layout)
	{
		// The OK button has no listener and only closes the dialog.
		new AlertDialog.Builder(layout.getContext()).setTitle("Setting").setMessage("Setting Apply Fail!")
				.setNegativeButton("OK", null).show();
	}
	
	/**
	 * The layout's context must be an Activity, or the cast throws ClassCastException.
	 */
	static void runOnUi(SetDDNSLayout layout, Runnable runnable)
	{
		((Activity) layout.getContext()).runOnUiThread(runnable);
	}
	
	/**
	 * Fill the fields from the device response
	 * @param xml the response body
	 * @param enabled "0" when DDNS is disabled
	 */
	static void showSettings(SetDDNSLayout layout, String xml, String enabled)
	{
		int index = 0;
		// Only the exact string "0" unchecks the box and hides the rows; any other value checks it
		// and shows them.
		if (enabled.equals("0")) {
			layout.enableCheckBox.setChecked(false);
			layout.setFieldsVisible(false);
		} else {
			layout.enableCheckBox.setChecked(true);
			layout.setFieldsVisible(true);
		}
		String server = AppUtils.extractBetweenText(xml, "<server>", "</server>");
		String domain = AppUtils.extractBetweenText(xml, "<domain>", "</domain>");
		String user = AppUtils.extractBetweenText(xml, "<ddns_user>", "</ddns_user>");
		String password = AppUtils.extractBetweenText(xml, "<ddns_pwd>", "</ddns_pwd>");
		String state = AppUtils.extractBetweenText(xml, "<ddns_state>", "</ddns_state>");
		String ip = AppUtils.extractBetweenText(xml, "<ddns_ip_addr>", "</ddns_ip_addr>");
		// "-" stands for an empty value
		if (domain.equals("-")) {
			domain = "";
		}
		if (user.equals("-")) {
			user = "";
		}
		if (password.equals("-")) {
			password = "";
		}
		// Linear search over the adapter's entries. When no entry matches the server string, the
		// spinner keeps its current selection.
		for (; index < layout.serverAdapter.getSize(); index++) {
			if (layout.serverAdapter.getText2(index).equals(server)) {
				layout.serverSpinner.setSelection(index, true);
				break;
			}
		}
		layout.domainInput.setText(domain);
		layout.usernameInput.setText(user);
		layout.passwordInput.setText(password);
		// State 0 shows Idle, 1 or 3 shows OK with the IP, and 4 shows Block. States 0, 1 and 3
		// fall back to Block when the domain, user or password is empty, and any other code leaves
		// both labels unchanged. For example, state 3 with an empty password shows Block and
		// clears the IP.
		int stateCode = Integer.valueOf(state);
		if (stateCode == 0) {
			if (!domain.equals("") && !user.equals("") && !password.equals("")) {
				layout.stateLabel.setText("Idle");
			} else {
				layout.stateLabel.setText("Block");
			}
			layout.ipLabel.setText("");
		} else if (stateCode != 1 && stateCode != 3) {
			if (stateCode == 4) {
				layout.stateLabel.setText("Block");
				layout.ipLabel.setText("");
			}
		} else if (!domain.equals("") && !user.equals("") && !password.equals("")) {
			layout.stateLabel.setText("OK");
			layout.ipLabel.setText(ip);
		} else {
			layout.stateLabel.setText("Block");
			layout.ipLabel.setText("");
		}
	}
	
	static void updateFieldsVisibility(SetDDNSLayout layout, boolean state)
	{
		layout.setFieldsVisible(state);
	}
	
    /**
     * Update the fields visibility
     * @param state
     */
    private void setFieldsVisible(boolean state){

        // serverRow is the first of these rows the constructor assigns, so calls made before it
        // exists return without touching any row.
        if(serverRow == null) return;

        // The enable checkbox, the hint text and the Apply row stay visible in both branches.
        if(state){

        	serverRow.setVisibility(View.VISIBLE);
        	domainRow.setVisibility(View.VISIBLE);
        	usernameRow.setVisibility(View.VISIBLE);
        	passwordRow.setVisibility(View.VISIBLE);
        	showPasswordRow.setVisibility(View.VISIBLE);
        	stateRow.setVisibility(View.VISIBLE);
            
        }else{

        	serverRow.setVisibility(View.GONE);
        	domainRow.setVisibility(View.GONE);
        	usernameRow.setVisibility(View.GONE);
        	passwordRow.setVisibility(View.GONE);
        	showPasswordRow.setVisibility(View.GONE);
        	stateRow.setVisibility(View.GONE);

        }

    }
	
	/**
	 * Reload notifications are accepted but do nothing.
	 */
	@Override
	public void onReload()
	{

	}
	
	/**
	 * Each call starts a new thread running SettingsLoadTask with the given callback, which is
	 * null when called from the constructor.
	 */
	public void load(final SettingsCallback callback)
	{
	    //Fire a thread to load device information
	    new Thread(new SettingsLoadTask(this, callback)).start();
	} 
	
	public void refresh()
	{
		// Unlike the constructor, this shows the dialog without first dismissing one that may
		// already be open.
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		LoadingDialog.getDialog().setCancelable(true);
		new Thread(new SettingsRefreshTask(this)).start();
	} 

}
