/*
 * Builds the SMS settings form in code. It has Report and Auto Delete rows, each a Disable/Enable
 * radio pair, plus an italic note and an Apply button. The constructor measures the label width
 * and adds the rows under one vertical content layout. It then shows the loading dialog and starts
 * an SmsFetcher thread with this layout. showSettings copies the cached smsReport and smsDelete
 * values from BasicSettingsCache into the radio buttons. The Apply button hands this layout to
 * SmsSaveClick, and apply shows the loading dialog and starts an SmsApplyRunnable thread.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.app.AppContext;
import net.miStudy.fexplorer.ltegsmartfren.R;

public class SettingSMSSetting extends LinearLayout implements ReloadListener {
	LinearLayout contentLayout;
	RadioGroup reportGroup;
	RadioButton reportDisableButton;
	RadioButton reportEnableButton;
	RadioGroup autoDeleteGroup;
	RadioButton autoDeleteDisableButton;
	RadioButton autoDeleteEnableButton;
	/**
	 * Static, so all instances share it and each constructor overwrites it before its rows use it.
	 */
	public static int labelWidth=20;
	public SettingSMSSetting(Context context) {
		super(context);
		Paint paint=new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(), 15));
		// The width is the bold width of the Auto Delete label at 15sp plus 10dp, rounded by
		// adding 0.5 before the int cast. For example, 80.3 px of text and a 30 px gap give 110.8
		// after the added 0.5, stored as 110.
		labelWidth=(int)(paint.measureText("Auto Delete:")+AppUtils.dpToPx(this.getContext(), 10)+0.5f);
		int padding =AppUtils.dpToPx(getContext(), 10);
		setOrientation(VERTICAL);

		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams layoutparams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		layoutparams.setMargins(padding, padding, padding, padding);
		contentLayout.setLayoutParams(layoutparams);
		addView(contentLayout);
		
		//report
		LinearLayout layout=new LinearLayout(getContext());
		layout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(layout);
		TextView tv = new TextView(getContext());
		styleView(tv);
		tv.setText("Report");
		AppUtils.setLinearWidth(tv, labelWidth);
		layout.addView(tv);
		// Both buttons sit in one RadioGroup, so checking one unchecks the other. showSettings
		// relies on this to switch a row between Disable and Enable.
		reportGroup = new RadioGroup(getContext());
		reportGroup.setOrientation(RadioGroup.HORIZONTAL);
		reportDisableButton = new RadioButton(getContext());
		reportDisableButton.setTextSize(15);
		reportDisableButton.setText("Disable");
		reportGroup.addView(reportDisableButton);
		
		reportEnableButton = new RadioButton(getContext());
		reportEnableButton.setTextSize(15);
		reportEnableButton.setText("Enable");
		reportGroup.addView(reportEnableButton);
		layout.addView(reportGroup);
		layout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(layout);
		
		//auto delete sms
		layout=new LinearLayout(getContext());
		layout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(layout);
		tv = new TextView(getContext());
		styleView(tv);
		tv.setText("Auto Delete");
		AppUtils.setLinearWidth(tv, labelWidth);
		layout.addView(tv);
		autoDeleteGroup = new RadioGroup(getContext());
		autoDeleteGroup.setOrientation(RadioGroup.HORIZONTAL);
		autoDeleteDisableButton = new RadioButton(getContext());
		autoDeleteDisableButton.setTextSize(15);
		autoDeleteDisableButton.setText("Disable");
		autoDeleteGroup.addView(autoDeleteDisableButton);
		
		autoDeleteEnableButton = new RadioButton(getContext());
		autoDeleteEnableButton.setTextSize(15);
		autoDeleteEnableButton.setText("Enable");
		autoDeleteGroup.addView(autoDeleteEnableButton);
		layout.addView(autoDeleteGroup);
		layout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(layout);
		
		//auto delete sms notice
		layout=new LinearLayout(getContext());
		layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		AppUtils.setFullWidthWrap(layout);
		tv = new TextView(getContext());
		styleView(tv);
		SpannableString spanString=new SpannableString("*The oldest SMS will be deleted when SMS storage if full");
		StyleSpan span=new StyleSpan(Typeface.ITALIC);
		// The span covers the whole note. EXCLUSIVE_INCLUSIVE makes any text later appended at the
		// end italic as well.
		spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(spanString);
		layout.addView(tv);
		layout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(layout);
		
		//apply
		layout=new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(layout);
		TextView applyButton= AppContext.createButton(getContext());
		applyButton.setText("Apply");
		AppUtils.setWrapContent(applyButton);
		layout.setGravity(Gravity.RIGHT);
		layout.addView(applyButton);
		contentLayout.addView(layout);
		// SmsSaveClick is given this layout. The SmsFetcher thread starts last, once all four
		// radio buttons exist.
		applyButton.setOnClickListener(new SmsSaveClick(this));
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		Thread thread=new Thread(new SmsFetcher(this));
		thread.start();
	}
	
	/**
	 * Static, with a fixed size of 15 to match the buttons. Unlike the stylers of the other forms,
	 * it sets neither single-line mode nor any input limit.
	 */
	private static void styleView(TextView view){
		view.setTextColor(Color.BLACK);
		view.setTextSize(15);
		view.setGravity(Gravity.LEFT);
	}

	// "0" checks Disable, any other value checks Enable
	static void showSettings(SettingSMSSetting setting) {
		// A null cached value leaves that row's group untouched, so this call checks neither of
		// its buttons. For example, smsReport "1" checks Enable and smsDelete "0" checks Disable.
		if (BasicSettingsCache.smsReport != null) {
			if (BasicSettingsCache.smsReport.equals("0")) {
				setting.reportDisableButton.setChecked(true);
			} else {
				setting.reportEnableButton.setChecked(true);
			}
		}
		if (BasicSettingsCache.smsDelete != null) {
			if (BasicSettingsCache.smsDelete.equals("0")) {
				setting.autoDeleteDisableButton.setChecked(true);
			} else {
				setting.autoDeleteEnableButton.setChecked(true);
			}
		}
	}

	/**
	 * Empty, so a reload request leaves the form as it is.
	 */
	@Override
	public final void refresh() {
		
	}
	/**
	 * Has no input check; it shows the loading dialog and starts an SmsApplyRunnable thread with
	 * this layout, off the UI thread.
	 */
	public final void apply(){
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		Thread thread=new Thread(new SmsApplyRunnable(this));
		thread.start();
	}
}
