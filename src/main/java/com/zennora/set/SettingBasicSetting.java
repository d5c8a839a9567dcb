/*
 * Builds a vertical form for basic Wi-Fi settings (SSID, security mode, Wi-Fi key and login
 * password) and fills it from the static fields of BasicSettingsCache. The constructor lays out
 * the rows, shows a loading dialog and starts a BasicSettingFetcher thread. updateSettingFromCache
 * posts a BasicFillTask to the UI thread and starts a WifiKeyFetcher thread, while fillFromCache
 * and updateWifiKey copy non-null cache fields into the edits. validateAndConfirm checks field
 * lengths before asking for confirmation, and saveSettings runs a BasicSettingSaver thread behind
 * a loading dialog.
 */
package com.zennora.set;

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
import android.widget.Toast;

import java.util.ArrayList;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.widget.AppContext;
import com.sydalia.ui.common.RowFactory;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SettingBasicSetting extends LinearLayout implements ReloadListener {

	EditText ssidEdit;
	Spinner securitySpinner;
	/**
	 * Stays null until fillFromCache first builds the spinner, so it doubles as the marker that
	 * the mode list already exists.
	 */
	SpinnerTextAdapter modeAdapter;

	/**
	 * Kept as a field, together with showKeyLayout, so fillFromCache can hide both rows when the
	 * cached mode is Open.
	 */
	LinearLayout keyLayout;
	EditText keyEdit;

	LinearLayout showKeyLayout;

	EditText passwordEdit;
	
	LinearLayout contentLayout;

	/**
	 * Starts at 15 and is replaced by computeTextSize before any row is styled or measured.
	 */
	int textSize = 15;
	/**
	 * Static, so every instance shares one value and each new form overwrites it with its own
	 * measurement.
	 */
	public static int labelWidth = 20;
	
	public SettingBasicSetting(Context context) {
		super(context);

		// Has to run first, because the label measurement below and every styleTextView call read
		// textSize.
		computeTextSize();
		
		Paint p = new Paint();
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextSize(AppUtils.spToPx(getContext(), textSize));
		// Width of the bold sample text at textSize plus 10dp, rounded to the nearest pixel by
		// adding 0.5 before the int cast; for example 120.4px + 20px (10dp at density 2) + 0.5 =
		// 140.9, which becomes 140.
		labelWidth =(int)(p.measureText("Login Password:") + AppUtils.dpToPx(getContext(),10) +.5f);
		
		int padu=AppUtils.dpToPx(getContext(), 10);
		
		this.setOrientation(LinearLayout.VERTICAL);
		
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		llp.setMargins(padu, padu, padu, padu);
		contentLayout.setLayoutParams(llp);
		this.addView(contentLayout);
		
		
		LinearLayout ll;
		TextView tv;
		CheckBox cb;
		TextView button;
		int vpad;

		// ssid
		ll = new LinearLayout(getContext());
		ll.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(ll);

		tv = new TextView(getContext());
		styleTextView(tv);
		tv.setText("Wi-Fi SSID");
		tv.setFocusableInTouchMode(true);
		AppUtils.setLinearWidth(tv, labelWidth);
		ll.addView(tv);

		// Because this is an EditText, styleTextView also makes it single-line and applies the key
		// filter.
		ssidEdit = AppUtils.addEditText(ll);
		AppUtils.setMaxLength(ssidEdit, 32);
		styleTextView(ssidEdit);

		contentLayout.addView(ll);

		// secu mode
		ll = new LinearLayout(getContext());
		ll.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(ll);

		tv = new TextView(getContext());
		styleTextView(tv);
		tv.setText("Security Mode");
		AppUtils.setLinearWidth(tv, labelWidth);
		ll.addView(tv);

		securitySpinner = new Spinner(getContext());
		// Stays empty until fillFromCache gives it an adapter.
		securitySpinner.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		ll.addView(securitySpinner);

		ll.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		contentLayout.addView(ll);

		// key
		ll = new LinearLayout(getContext());
		keyLayout = ll;
		ll.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(ll);

		tv = new TextView(getContext());
		styleTextView(tv);
		tv.setText("Wi-Fi Key");
		AppUtils.setLinearWidth(tv, labelWidth);
		ll.addView(tv);

		keyEdit = AppUtils.addEditText(ll);
		AppUtils.setMaxLength(keyEdit, 32);
		styleTextView(keyEdit);
		AppUtils.setInputTypeSecure(keyEdit, false);
		AppUtils.applyKeyFilter(keyEdit);
		
		// This vpad is reused as the top padding of the show-key row below.
		vpad=AppUtils.dpToPx(getContext(), 10);
		ll.setPadding(0, vpad, 0, 0);
		contentLayout.addView(ll);

		// show key
		ll = new LinearLayout(getContext());
		showKeyLayout = ll;
		ll.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(ll);

		tv = new TextView(getContext());
		styleTextView(tv);
		// The empty label has the same labelWidth, so the checkbox lines up with the edit fields
		// above it.
		tv.setText("");
		AppUtils.setLinearWidth(tv, labelWidth);
		ll.addView(tv);

		cb = new CheckBox(getContext());
		styleTextView(cb);
		cb.setText("Show Wi-Fi Key");
		cb.setOnCheckedChangeListener(new SsidCheckedListener(this));
		ll.addView(cb);

		ll.setPadding(0, vpad, 0, 0);
		contentLayout.addView(ll);

		// password
		ll = new LinearLayout(getContext());
		ll.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(ll);

		tv = new TextView(getContext());
		styleTextView(tv);
		tv.setText("Login Password");
		AppUtils.setLinearWidth(tv, labelWidth);
		ll.addView(tv);

		passwordEdit = AppUtils.addEditText(ll);
		AppUtils.setMaxLength(passwordEdit, 32);
		styleTextView(passwordEdit);
		AppUtils.setInputTypeSecure(passwordEdit, false);
		AppUtils.applyKeyFilter(passwordEdit);

		vpad=AppUtils.dpToPx(getContext(), 10);
		ll.setPadding(0, vpad, 0, 0);
		contentLayout.addView(ll);

		// show password
		ll = new LinearLayout(getContext());
		ll.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(ll);

		tv = new TextView(getContext());
		styleTextView(tv);
		tv.setText("");
		AppUtils.setLinearWidth(tv, labelWidth);
		ll.addView(tv);

		cb = new CheckBox(getContext());
		cb.setTextSize(textSize);
		cb.setText("Show Password");
		styleTextView(cb);
		cb.setOnCheckedChangeListener(new LoginPwdCheckedListener(this));
		ll.addView(cb);

		ll.setPadding(0, vpad, 0, 0);
		contentLayout.addView(ll);

		//---------------------- button
		ll=new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(ll);
		
		button=AppContext.createButton(getContext());
		button.setText("APPLY");
		
		AppUtils.setWrapContent(button);
		
		ll.setPadding(0,  AppUtils.dpToPx(getContext(), 10) , 0, 0);
		// The APPLY button sits at the right edge.
		ll.setGravity(Gravity.RIGHT);
		ll.addView(button);
		contentLayout.addView(ll);

		// Set on click apply
		button.setOnClickListener(new WepKeyLengthClickListener(this));
		
		// load basic information

		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		// The loading dialog is shown before the thread starts, and the constructor returns
		// without waiting for it.
		Thread fdata=new Thread(new BasicSettingFetcher(this));
		fdata.start();
	}

	private void computeTextSize() {
		// The current textSize, a 25dp value and a sample row string are passed to
		// RowFactory.measureTextSize, and its result replaces textSize.
		textSize = RowFactory.measureTextSize(getContext(), textSize, AppUtils.dpToPx(getContext(),25), " Login Password:  Netvendor-M25X1H-XXXX ");
	}

	private void styleTextView(TextView tv) {
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(textSize);

		// Only edit fields get single-line mode and the key filter, so keyEdit and passwordEdit
		// receive the filter a second time here.
		if(tv instanceof EditText) {
			tv.setSingleLine();
			AppUtils.applyKeyFilter((EditText)tv);
		}
	}

	static void startBasicSettingTask(SettingBasicSetting setting) {
		// Each call starts a new thread; nothing stops two fetches from running at once.
		new Thread(new WifiKeyFetcher(setting)).start();
	}

	// Copies the cached router values into the form; the mode list is built only once
	static void fillFromCache(SettingBasicSetting setting) {
		if (BasicSettingsCache.ssid != null) {
			setting.ssidEdit.setText(BasicSettingsCache.ssid);
		}

		// Once the adapter exists, later calls leave the spinner and the row visibility untouched,
		// so a user's selection is not reset.
		if (setting.modeAdapter == null && BasicSettingsCache.secMode != null) {
			// Only "0" means Open (index 0). Any other non-null value, such as "1" or "2", selects
			// Secure (index 1) and shows the key rows.
			int mode = BasicSettingsCache.secMode.equals("0") ? 0 : 1;
			ArrayList list = new ArrayList();
			list.add("Open");
			list.add("Secure");
			setting.modeAdapter = new SpinnerTextAdapter(list, setting.textSize, setting.getContext());
			setting.securitySpinner.setAdapter(setting.modeAdapter);
			// The listener is attached before setSelection, so it can receive the initial
			// selection made just below.
			setting.securitySpinner.setOnItemSelectedListener(new SecurityModeSelectedListener(setting));

			if (mode == 0) {
				setting.securitySpinner.setSelection(0, true);
				setting.keyLayout.setVisibility(View.GONE);
				setting.showKeyLayout.setVisibility(View.GONE);
			} else {
				setting.securitySpinner.setSelection(1, true);
				setting.keyLayout.setVisibility(View.VISIBLE);
				setting.showKeyLayout.setVisibility(View.VISIBLE);
			}
		}

		// A null cache field leaves whatever is already in the edit.
		if (BasicSettingsCache.wifiKey != null) {
			setting.keyEdit.setText(BasicSettingsCache.wifiKey);
		}

		if (BasicSettingsCache.loginPwd != null) {
			setting.passwordEdit.setText(BasicSettingsCache.loginPwd);
		}
	}

	/**
	 * Called by the fetch thread: fills the form on the UI thread, then fetches the Wi-Fi key.
	 */
	void updateSettingFromCache() {
		((android.app.Activity) getContext()).runOnUiThread(new BasicFillTask(this));
		// The fill is posted, and the key thread starts right away without waiting for it. The
		// cast requires this view to have been created with an Activity context.
		startBasicSettingTask(this);
	}

	void updateWifiKey() {
		if (BasicSettingsCache.wifiKey != null) {
			keyEdit.setText(BasicSettingsCache.wifiKey);
		}
	}

	@Override
	public final void onResume() {

	}

	public final void saveSettings() {
		// Runs the saver off the UI thread. The loading dialog is shown first so it covers the
		// whole save.
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		new Thread(new BasicSettingSaver(this)).start();
	}

	public final void validateAndConfirm() {
		// The checks run in order, and the first failure shows its toast and returns, so only one
		// message appears.
		if (AppUtils.utf8Length(ssidEdit.getText().toString()) < 4){
			Toast.makeText(getContext(), "ssid too short", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The key minimum applies only while the key row is visible and the cached mode is not
		// "1".
		if(keyLayout.getVisibility()==View.VISIBLE){
			if(!"1".equals(BasicSettingsCache.secMode)){
				if (AppUtils.utf8Length(keyEdit.getText().toString()) < 8){
					Toast.makeText(getContext(), "Wi-Fi key length at least 8", Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}
	
		if (AppUtils.utf8Length(passwordEdit.getText().toString()) < 5){
			Toast.makeText(getContext(), "login password length at least 5", Toast.LENGTH_SHORT).show();
			return;
		}
		
		AlertDialog.Builder b = new AlertDialog.Builder(getContext());
		b.setMessage("The Wi-Fi module will be reset, it will cause the Wi-Fi disconnection." +
				"Sure to continue?");
		
		// The reset confirmation appears only after all length checks pass; confirming goes to
		// ResetOnClickListener.
		b.setPositiveButton(R.string.confirm, new ResetOnClickListener(this));
		b.setNegativeButton(R.string.cancel, new EmptyDialogClickListener(this));
		b.create().show();
	}
}
