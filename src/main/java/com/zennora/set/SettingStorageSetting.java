/*
 * Builds the storage settings form in code. It has username and password fields, a Show Password
 * checkbox, a storage mode spinner, a read-only storage address row and an Apply button. The
 * constructor fits the text size, measures the label width and creates each row under one vertical
 * content layout. It then shows the loading dialog and starts a StorageLoadRunnable thread with
 * this layout. showSettings fills the form from BasicSettingsCache and the given state, option,
 * address and mode, and keeps the final mode and option in storageMode and storageOption. apply
 * checks the username and password lengths before starting a StorageApplyRunnable thread.
 */
package com.zennora.set;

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

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.common.RowFactory;
import net.miStudy.fexplorer.ltegsmartfren.R;

public class SettingStorageSetting extends LinearLayout implements ReloadListener {
	int textSize = 15;
	/**
	 * Starts true, and showSettings sets it true again before each selection it makes.
	 */
	boolean modeSelected=true;
	LinearLayout contentLayout;
	EditText usernameEdit;
	EditText passwordEdit;
	Spinner modeSpinner;
	SpinnerTextAdapter modeAdapter;
	LinearLayout addressLayout;
	TextView addressView;
	/**
	 * Both stay "1" until showSettings stores the loaded mode and option.
	 */
	String storageMode="1";
	String storageOption="1";
	public static int labelWidth = 20;
	public SettingStorageSetting(Context context) {
		super(context);
		// Fits the default 15 against a 25dp value and a sample of the widest row text. Every row
		// below uses the result.
		this.textSize=RowFactory.fitTextSize(getContext(), textSize, AppUtils.dpToPx(getContext(), 25), "-Storage Password:--Network-disconnected-");
		Paint paint=new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(), this.textSize));
		// The width is the bold width of the Storage Password label plus 10dp, rounded by adding
		// 0.5 before the int cast.
		labelWidth=(int)(paint.measureText("Storage Password:")+AppUtils.dpToPx(this.getContext(), 10)+0.5f);
		int padding = AppUtils.dpToPx(getContext(), 10);
		setOrientation(VERTICAL);
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(padding, padding, padding, padding);
		contentLayout.setLayoutParams(layoutParams);
		addView(contentLayout);
		
		//storage username
		LinearLayout usernameLayout=new LinearLayout(getContext());
		usernameLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(usernameLayout);
		TextView tv = new TextView(getContext());
		this.styleView(tv);
		tv.setFocusableInTouchMode(true);
		tv.setText("Storage Username");
		AppUtils.setLinearWidth(tv, labelWidth);
		usernameLayout.addView(tv);
		// addEditText places the field inside the row and returns it. The 32-character limit is
		// set here because styleView adds no length limit.
		usernameEdit = AppUtils.addEditText(usernameLayout);
		this.styleView(usernameEdit);
		AppUtils.setMaxLength(usernameEdit, 32);
		contentLayout.addView(usernameLayout);
		
		//storage password
		LinearLayout passwordLayout=new LinearLayout(getContext());
		passwordLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(passwordLayout);
		tv=new TextView(getContext());
		this.styleView(tv);
		tv.setText("Storage Password");
		AppUtils.setLinearWidth(tv,labelWidth);
		passwordLayout.addView(tv);
		passwordEdit=AppUtils.addEditText(passwordLayout);
		this.styleView(passwordEdit);
		AppUtils.setMaxLength(passwordEdit, 32);
		AppUtils.setInputTypeSecure(passwordEdit,false);
		AppUtils.applyKeyFilter(passwordEdit);
		passwordLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		contentLayout.addView(passwordLayout);
		
		//show password
		LinearLayout layout=new LinearLayout(getContext());
		layout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(layout);
		tv=new TextView(getContext());
		this.styleView(tv);
		// An empty label of labelWidth keeps the checkbox lined up under the edit fields above.
		tv.setText("");
		AppUtils.setLinearWidth(tv, labelWidth);
		layout.addView(tv);
		CheckBox passwordBox=new CheckBox(getContext());
		passwordBox.setTextSize(this.textSize);
		passwordBox.setText("Show Password");
		// PasswordVisibilityListener is given this layout.
		passwordBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		layout.addView(passwordBox);
		layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		contentLayout.addView(layout);
		
		layout=new LinearLayout(getContext());
		layout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(layout);
		tv=new TextView(getContext());
		this.styleView(tv);
		tv.setText("Storage Mode");
		AppUtils.setLinearWidth(tv, labelWidth);
		layout.addView(tv);
		
		this.modeSpinner=new Spinner(getContext());
		this.modeSpinner.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout.addView(this.modeSpinner);
		// The list order matches the mode codes showSettings passes to setSelection: 0 Local, 1
		// WiFi, 2 Internet. Mode "2" is also the only mode that keeps the address row visible.
		ArrayList<String> spinnerData=new ArrayList<String>();
		spinnerData.add("Local Storage");
		spinnerData.add("WiFi Storage");
		spinnerData.add("Internet Storage");
		modeAdapter=new SpinnerTextAdapter(spinnerData,this.textSize,getContext());
		this.modeSpinner.setAdapter(modeAdapter);
		this.modeSpinner.setOnItemSelectedListener(new StorageModeListener(this));
		layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		contentLayout.addView(layout);
		
		// createTextRow returns the row layout, label and value view in that order.
		ArrayList<Object> list = RowFactory.createTextRow(getContext(), labelWidth, "Storage Address",
				this.textSize);
		this.addressLayout=(LinearLayout)list.get(0);
		addressLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		this.contentLayout.addView(this.addressLayout);
		this.styleView((TextView)list.get(1));
		this.addressView=(TextView)list.get(2);
		this.styleView(addressView);
		
		layout=new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(layout);
		layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		TextView applyButton= AppContext.createButton(getContext());
		applyButton.setText("APPLY");
		AppUtils.setWrapContent(applyButton);
		layout.setGravity(Gravity.RIGHT);
		layout.addView(applyButton);
		contentLayout.addView(layout);
		applyButton.setOnClickListener(new StorageApplyClickListener(this));
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		Thread thread=new Thread(new StorageLoadRunnable(this));
		thread.start();
	}
	
	/**
	 * Edit fields are single line and also get the key filter. Plain labels only get the colour,
	 * size and left gravity.
	 */
	private void styleView(TextView view){
		view.setTextColor(Color.BLACK);
		view.setTextSize(textSize);
		view.setGravity(Gravity.LEFT);
		if(view instanceof EditText){
			view.setSingleLine();
			AppUtils.applyKeyFilter((EditText)view);
		}
	}

	/**
	 * equals is called on state, mode and address, so state and mode must not be null, and address
	 * must not be null when mode ends as "2". A null cached username or password leaves that field
	 * unchanged.
	 */
	static void showSettings(SettingStorageSetting setting, String state, String option, String address, String mode) {
		if (BasicSettingsCache.remoteUsername != null) {
			setting.usernameEdit.setText(BasicSettingsCache.remoteUsername);
		}
		if (BasicSettingsCache.remotePwd != null) {
			setting.passwordEdit.setText(BasicSettingsCache.remotePwd);
		}
		// state "2" forces local storage
		if (state.equals("2")) {
			setting.modeSelected = true;
			setting.modeSpinner.setSelection(0, true);
			mode = "0";
		} else {
			// A mode that is not an integer is only logged, and the spinner keeps its current
			// item. The raw mode is still compared and stored below.
			try {
				int intValue = Integer.valueOf(mode);
				setting.modeSelected = true;
				setting.modeSpinner.setSelection(intValue, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// the address row is only shown for internet storage
		if (mode.equals("2")) {
			if (!address.equals("-") && !address.equals("-1")) {
				setting.addressView.setText("http://" + address);
			} else {
				setting.addressView.setText("Network disconnected");
			}
		} else {
			// Any other mode hides the row, including the "0" forced when the state is "2".
			setting.addressLayout.setVisibility(View.GONE);
		}
		// Stored after the state check, so a state of "2" stores "0" whatever mode was passed in.
		setting.storageMode = mode;
		setting.storageOption = option;
	}

	@Override
	public final void refresh() {
		
	}
	
	public final void apply(){
		// Both values need a UTF-8 length of at least 5. The username is checked first, so when
		// both are short only its toast shows. For example, abcd (4) is rejected and abcde passes.
		if(AppUtils.utf8Length(usernameEdit.getText().toString())<5){
			Toast.makeText(getContext(), "Storage username too short", Toast.LENGTH_SHORT).show();
		}else if(AppUtils.utf8Length(passwordEdit.getText().toString())<5){
			Toast.makeText(getContext(), "Storage password too short", Toast.LENGTH_SHORT).show();
		}else{
			// Only when both lengths pass does the loading dialog open and a StorageApplyRunnable
			// thread start with this layout.
			LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
			Thread thread=new Thread(new StorageApplyRunnable(this));
			thread.start();
		}
	}
}
