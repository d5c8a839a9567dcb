/*
 * Builds the network settings form in code. Its rows are connect mode, a fixed LTE-only network
 * mode label, an APN profile form, DNS mode with primary and secondary DNS fields, IP version,
 * UPNP, ping from WAN and admin from WAN. The constructor first fits the text size and measures
 * the label width. It then creates each row in screen order under one vertical content layout,
 * shows the loading dialog and starts a NetworkFetcher thread with this layout. The Apply button
 * hands this layout to NetworkSaveClick. validateAndApply checks the APN name and any manual DNS
 * addresses before starting a NetworkSaver thread. parseApnEntry is a static helper that turns one
 * XML fragment into an ApnEntry.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class SettingNetworkLayout extends LinearLayout implements ReloadListener {
	/**
	 * Starts at 15 and is replaced in the constructor by the fitted size. Every row, button,
	 * spinner and the APN form built afterwards uses the fitted value.
	 */
	int textSize = 15;
	LinearLayout contentLayout;
	RadioGroup connectModeGroup;
	RadioButton autoButton;
	RadioButton manualButton;
	ApnProfileForm apnNameView;
	RadioGroup dnsModeGroup;
	RadioButton autoDnsButton;
	RadioButton manualDnsButton;
	LinearLayout primaryDnsLayout;
	EditText primaryDnsEdit;
	LinearLayout secondaryDnsLayout;
	EditText secondaryDnsEdit;
	Spinner ipModeSpinner;
	SpinnerTextAdapter ipModeAdapter;
	RadioGroup upnpGroup;
	RadioButton upnpDisableButton;
	RadioButton upnpEnableButton;

	RadioGroup pingWanGroup;
	RadioButton pingWanDisableButton;
	RadioButton pingWanEnableButton;
	RadioGroup adminWanGroup;
	RadioButton adminWanDisableButton;
	RadioButton adminWanEnableButton;
	
	/**
	 * Three slots, all null when created; nothing in this class fills them.
	 */
	ApnEntry[] apnSettings=new ApnEntry[3];
	/**
	 * Static, so all instances share it and each new SettingNetworkLayout rewrites it. The rows
	 * built in the same constructor read it right after it is set.
	 */
	public static int labelWidth = 20;
	int apnMaxLength;
	int apnMinLength;
	String apnProfile;
	String apnName;
	String apnUser;
	String apnPassword;
	String apnType;
	String apnNumber;

	public SettingNetworkLayout(Context context) {
		super(context);
		// Passes the default 15, a 25dp value and a sample of the widest row text to
		// RowFactory.fitTextSize. Its result becomes the text size for the whole form, so it must
		// be computed before any view is created.
		this.textSize=RowFactory.fitTextSize(getContext(), textSize, AppUtils.dpToPx(getContext(), 25), "-Admin From Wan:---Disable---Enable---");
		Paint paint=new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(), this.textSize));
		// The label width is the bold width of the longest label at the fitted size, rounded by
		// adding 0.5 before the int cast. For example, 112.4 px gives 112 and 112.6 px gives 113.
		labelWidth=(int)(paint.measureText("Admin From Wan:")+0.5f);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		contentLayout=new LinearLayout(this.getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		int padding =AppUtils.dpToPx(getContext(), 10);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(padding, padding, padding, padding);
		contentLayout.setLayoutParams(layoutParams);
		addView(contentLayout);
		
		AppUtils.setFullWidthWrap(this);
		this.setOrientation(VERTICAL);
		//connect mode
		LinearLayout connectModeLayout=new LinearLayout(getContext());
		TextView connectModeText=new TextView(getContext());
		connectModeText.setFocusableInTouchMode(true);
		connectModeText.setText("Connect Mode");
		connectModeGroup=new RadioGroup(getContext());
		autoButton=new RadioButton(getContext());
		autoButton.setText("Auto");
		manualButton=new RadioButton(getContext());
		manualButton.setText("Manual");
		connectModeLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(connectModeLayout);
		this.styleView(connectModeText);
		// This hand-built row sets its label width directly. The factory rows below receive
		// labelWidth as an argument instead.
		AppUtils.setLinearWidth(connectModeText, labelWidth);
		connectModeLayout.addView(connectModeText);
		this.styleView(connectModeText);
		connectModeGroup.setOrientation(RadioGroup.HORIZONTAL);
		autoButton.setTextSize(this.textSize);
		connectModeGroup.addView(autoButton);
		manualButton.setTextSize(this.textSize);
		connectModeGroup.addView(manualButton);
		connectModeLayout.addView(connectModeGroup);
		// This call sets 10dp on top and zero at the bottom. The call after the row is added keeps
		// the top and adds 10dp to the bottom, so the row ends with 10dp above and 10dp below.
		connectModeLayout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(connectModeLayout);
		int bottomPadding = AppUtils.dpToPx(getContext(), 10);
		connectModeLayout.setPadding(connectModeLayout.getPaddingLeft(), connectModeLayout.getPaddingTop(), connectModeLayout.getPaddingRight(), connectModeLayout.getPaddingBottom()+bottomPadding);
		//network mode
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.bottomMargin=AppUtils.dpToPx(getContext(), 10);
		params.rightMargin=AppUtils.dpToPx(getContext(), 10);
		params.gravity=Gravity.CENTER_VERTICAL;
		TextView tv = new TextView(getContext());
		// The network mode row has no control; it only shows the fixed LTE Only text beside its
		// label.
		TextView lteOnly=new TextView(getContext());
		this.styleView(tv);
		tv.setText("NetWork Mode");
		lteOnly.setText("LTE Only");
		lteOnly.setBackgroundColor(Color.parseColor("#4FECF5FF"));
		layout.addView(tv);
		
		// An empty transparent ImageView, 20dp wide and full height, serves only as a gap between
		// the label and the LTE Only text.
		ImageView iv=new ImageView(getContext());
		iv.setBackgroundColor(Color.TRANSPARENT);
		layout.addView(iv,new LinearLayout.LayoutParams(AppUtils.dpToPx(getContext(), 20), LayoutParams.MATCH_PARENT));
		
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params2.gravity=Gravity.LEFT;
		layout.addView(lteOnly,params2);
		contentLayout.addView(layout,params);
		
		//apn  name
		apnNameView=new ApnProfileForm(getContext(), this.textSize);
		AppUtils.setFullWidthWrap(apnNameView);
		contentLayout.addView(apnNameView);
		//dns mode 
		ArrayList<Object> list = RowFactory.createRadioRow(getContext(), labelWidth, "DNS Mode",
				"Auto   ", "Manual", textSize);
		// createRadioRow returns its views in a fixed order, read here by position: row layout,
		// label, radio group, first button, second button. The UPNP, ping and admin rows read
		// their lists the same way.
		LinearLayout dnsMode=(LinearLayout)list.get(0);
		this.styleView((TextView)list.get(1));
		dnsModeGroup=(RadioGroup)list.get(2);
		autoDnsButton=(RadioButton)list.get(3);
		manualDnsButton=(RadioButton)list.get(4);
		dnsMode.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(dnsMode);
		//primary dns
		list = RowFactory.createEditRow(getContext(), labelWidth, "Primary DNS",
				textSize);
		// createEditRow returns the row layout, label and edit field in that order.
		this.primaryDnsLayout=(LinearLayout) list.get(0);
		this.styleView((TextView)list.get(1));
		this.primaryDnsEdit=(EditText)list.get(2);
		this.primaryDnsEdit.setHint("PRIMARY DNS");
		this.styleView(primaryDnsEdit);
		primaryDnsLayout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(primaryDnsLayout);
		// Both DNS rows start hidden. The listener attached to dnsModeGroup below is handed this
		// layout, and validateAndApply reads the two fields only when Manual DNS is checked.
		this.primaryDnsLayout.setVisibility(View.GONE);
		//secondary dns
		list = RowFactory.createEditRow(getContext(), labelWidth, "Secondary DNS",
				textSize);
		this.secondaryDnsLayout=(LinearLayout) list.get(0);
		this.styleView((TextView)list.get(1));
		this.secondaryDnsEdit=(EditText)list.get(2);
		this.secondaryDnsEdit.setHint("SECONDARY DNS");
		this.styleView(secondaryDnsEdit);
		secondaryDnsLayout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(secondaryDnsLayout);
		this.secondaryDnsLayout.setVisibility(View.GONE);
		dnsModeGroup.setOnCheckedChangeListener(new DialModeChangeListener(this));
		//ipv4/ipv6
		list = RowFactory.createSpinnerRow(getContext(), labelWidth, "IPv4/IPv6",
				textSize);
		LinearLayout ipmodeLayout=(LinearLayout)list.get(0);
		this.styleView((TextView)list.get(1));
		ipModeSpinner=(Spinner)list.get(2);
		// The list order fixes the spinner positions: 0 is IPv4/IPv6, 1 is IPv4 and 2 is IPv6.
		ArrayList<String> spinnerData=new ArrayList<String>();
		spinnerData.add("IPv4/IPv6");
		spinnerData.add("IPv4");
		spinnerData.add("IPv6");
		ipModeAdapter=new SpinnerTextAdapter(spinnerData, textSize,getContext());
		this.ipModeSpinner.setAdapter(ipModeAdapter);
		ipmodeLayout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(ipmodeLayout);
		//upnp
		list = RowFactory.createRadioRow(getContext(), labelWidth, "UPNP",
				"Disable", "Enable", textSize);
		LinearLayout upnpLayout=(LinearLayout)list.get(0);
		this.styleView((TextView)list.get(1));
		upnpGroup=(RadioGroup)list.get(2);
		upnpDisableButton=(RadioButton)list.get(3);
		upnpEnableButton=(RadioButton)list.get(4);
		upnpLayout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(upnpLayout);
		//ping wan
		list = RowFactory.createRadioRow(getContext(), labelWidth, "Ping From Wan",
				"Disable", "Enable", textSize);
		LinearLayout pingWanLayout=(LinearLayout)list.get(0);
		this.styleView((TextView)list.get(1));
		pingWanGroup=(RadioGroup)list.get(2);
		pingWanDisableButton=(RadioButton)list.get(3);
		pingWanEnableButton=(RadioButton)list.get(4);
		pingWanLayout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(pingWanLayout);
		//admin wan
		list = RowFactory.createRadioRow(getContext(), labelWidth, "Admin From Wan",
				"Disable", "Enable", textSize);
		LinearLayout adminWanLayout=(LinearLayout)list.get(0);
		this.styleView((TextView)list.get(1));
		adminWanGroup=(RadioGroup)list.get(2);
		adminWanDisableButton=(RadioButton)list.get(3);
		adminWanEnableButton=(RadioButton) list.get(4);
		adminWanLayout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(adminWanLayout);
		//apply
		LinearLayout applyLayout=new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(applyLayout);
		TextView applyButton= AppContext.createButton(getContext());
		applyButton.setText("APPLY");
		AppUtils.setWrapContent(applyButton);
		applyLayout.setGravity(Gravity.RIGHT);
		applyLayout.addView(applyButton);
		applyLayout.setPadding(0,AppUtils.dpToPx(getContext(), 10),0,0);
		contentLayout.addView(applyLayout);
		// NetworkSaveClick is given this layout rather than the button.
		applyButton.setOnClickListener(new NetworkSaveClick(this));
		// dismiss runs before show. The NetworkFetcher thread starts last, once every row, field
		// and listener above has been created and assigned.
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		Thread thread=new Thread(new NetworkFetcher(this));
		thread.start();
	}

	/**
	 * Each field is the text between its opening and closing tags, taken by
	 * AppUtils.extractBetween. apn and number are read only when an apn_apn tag yields a non-null
	 * value; otherwise they keep the values a new ApnEntry starts with. For example, a user tag
	 * holding only a dash becomes an empty user.
	 */
	static ApnEntry parseApnEntry(String xml) {
		ApnEntry entry = new ApnEntry();
		entry.name = AppUtils.extractBetween(xml, "<apn_name>", "</apn_name>");
		entry.password = AppUtils.extractBetween(xml, "<pwd>", "</pwd>");
		entry.user = AppUtils.extractBetween(xml, "<user>", "</user>");
		String apn = AppUtils.extractBetween(xml, "<apn_apn>", "</apn_apn>");
		if (apn != null) {
			entry.apn = apn;
			entry.number = AppUtils.extractBetween(xml, "<number>", "</number>");
		}
		// "-" stands for an empty value
		if (entry.user.equals("-")) {
			entry.user = "";
		}
		if (entry.password.equals("-")) {
			entry.password = "";
		}
		if (entry.apn.equals("-")) {
			entry.apn = "";
		}
		if (entry.number.equals("-")) {
			entry.number = "";
		}
		return entry;
	}

	/**
	 * Labels and fields share one look: black, left-aligned, single line, at the fitted text size.
	 * Edit fields also get a 32-character limit.
	 */
	private void styleView(TextView view){
		view.setTextColor(Color.BLACK);
		view.setTextSize(textSize);
		view.setGravity(Gravity.LEFT);
		view.setSingleLine();
		if(view instanceof EditText){
			AppUtils.setMaxLength((EditText)view, 32);
		}
	}

	/**
	 * Empty, so a reload request leaves the form and its loaded values as they are.
	 */
	@Override
	public final void refresh() {
	}
	
	public final void validateAndApply(){
		// The APN name needs a UTF-8 length above zero. An empty name skips everything below and
		// shows the too-short toast, so nothing is saved.
		if(AppUtils.utf8Length(apnNameView.nameInput.getText().toString())>0) {
			// 验证是否手动配置dns
			if(this.manualDnsButton.isChecked()){
				// Both DNS addresses must pass AppUtils.isValidIp; one bad address is enough to
				// show the toast and return before any save starts.
				if (!AppUtils.isValidIp(primaryDnsEdit.getText().toString())
						|| !AppUtils.isValidIp(secondaryDnsEdit.getText()
								.toString())) {
					Toast.makeText(getContext(), "Please Input Valid DNS Address", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// Only when every check passes does the loading dialog open and a NetworkSaver thread
			// start with this layout, off the UI thread.
			LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
			Thread thread=new Thread(new NetworkSaver(this));
			thread.start();
		}else{
			Toast.makeText(getContext(), "APN name too short", Toast.LENGTH_SHORT).show();
		}
	}
}
