/*
 * Builds a DHCP settings form with IP address, subnet mask, a Disable/Enable radio pair, start IP,
 * end IP and lease time, then starts DhcpLoadTask on a new thread. showDhcpSettings writes loaded
 * values into the form and raises the loaded flags before its programmatic changes. It shows the
 * start, end and lease rows only when the status is not "0". apply validates the form in a fixed
 * order and fills default start and end addresses when DHCP is off. On success it starts
 * DhcpSaveTask on a new thread.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.common.RowFactory;
import com.sydalia.ui.widget.AppContext;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SetDHCPLayout extends LinearLayout implements ReloadListener 
{
	/**
	 * Static, so every SetDHCPLayout shares one value and each constructor overwrites it; it must
	 * be set before the first row is built, because every createInputRow and createRadioRow call
	 * takes it.
	 */
	public static int labelWidth = 20;
	/**
	 * Starting size in sp; the constructor replaces it with RowFactory.fitTextSize's result, and
	 * the label measurement, applyFieldStyle and every row then use the replaced value.
	 */
	int textSize = 15;
	
	LinearLayout content;
	
	EditText ipAddressInput;
	EditText subnetMaskInput;
	EditText startIpInput;
	EditText endIpInput;
	EditText leaseTimeInput;
	
	LinearLayout startIpRow;
	LinearLayout endIpRow;
	LinearLayout leaseTimeRow;
	
	RadioGroup dhcpRadioGroup;
	RadioButton disableRadio;
	RadioButton enableRadio;
	
	private void applyFieldStyle(TextView field) 
	{
		field.setTextColor(Color.BLACK);
		field.setTextSize(textSize);
		field.setGravity(Gravity.LEFT);
	}
	
	public SetDHCPLayout(Context context) 
	{
		super(context);
		
		int lblHeight = AppUtils.dpToPx(getContext(), 25);
		String strLabel = "--Lease Time(s)--:--Disalbe----Enable--";
		// Fitted against a 25 dp label height and a sample string; this must run first because
		// labelWidth and every row below depend on the result.
		textSize = RowFactory.fitTextSize(getContext(), textSize, lblHeight, strLabel);
		
		Paint pt = new Paint();
		pt.setTypeface(Typeface.DEFAULT_BOLD);
		pt.setTextSize(AppUtils.spToPx(getContext(), textSize));
		// Bold width of the longest label plus 10 dp; the added 0.5f makes the int cast round to
		// nearest. For example, 98.7 px of text plus 20 px of padding at density 2 gives 118.7 +
		// 0.5 = 119.2, stored as 119.
		labelWidth = (int) (pt.measureText("Lease Time(s) ") + AppUtils.dpToPx(getContext(), 10) + 0.5f);
		
		final int padding = AppUtils.dpToPx(getContext(), 10);	
		setOrientation(VERTICAL);
		
		// container
		content = new LinearLayout(getContext());
		content.setOrientation(VERTICAL);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		containerParams.setMargins(padding, padding, padding, padding);
		content.setLayoutParams(containerParams);
		addView(content);
		
		// ip address
		ArrayList<View> ipAddressViews = RowFactory.createInputRow(getContext(), labelWidth, "IP Address", textSize);
		// createInputRow's list is read by position: 0 is the row, 1 the label and 2 the EditText;
		// each input row below uses the same indexes.
		TextView label = (TextView) ipAddressViews.get(1);
		label.setFocusableInTouchMode(true);
		LinearLayout row = (LinearLayout) ipAddressViews.get(0);
		ipAddressInput = (EditText) ipAddressViews.get(2);
		applyFieldStyle(ipAddressInput);
		AppUtils.setMaxLength(ipAddressInput, 32);
		AppUtils.setAlphaKeyListener(ipAddressInput);
		ipAddressInput.addTextChangedListener(new DhcpIpAddressWatcher(this));
		row.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		content.addView(row);
		
		// subnet mask
		ArrayList<View> subnetMaskViews = RowFactory.createInputRow(getContext(), labelWidth, "Subnet Mask", textSize);
		LinearLayout subnetMaskRow = (LinearLayout) subnetMaskViews.get(0);
		subnetMaskInput = (EditText) subnetMaskViews.get(2);
		AppUtils.setMaxLength(subnetMaskInput, 32);
		AppUtils.setAlphaKeyListener(subnetMaskInput);
		applyFieldStyle(subnetMaskInput);
		subnetMaskRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		content.addView(subnetMaskRow);
		
		// dhcp server
		ArrayList<View> dhcpViews = RowFactory.createRadioRow(getContext(), labelWidth, "DHCP Server", "Disable", "Enable", textSize);
		LinearLayout dhcpRow = (LinearLayout) dhcpViews.get(0);
		// For a radio row, index 2 is the group and 3 and 4 are the Disable and Enable buttons;
		// the group's listener also fires when showDhcpSettings checks a button from code.
		dhcpRadioGroup = (RadioGroup) dhcpViews.get(2);
		dhcpRadioGroup.setOnCheckedChangeListener(new DhcpModeListener(this));
		disableRadio = (RadioButton) dhcpViews.get(3);
		enableRadio = (RadioButton) dhcpViews.get(4);
		disableRadio.setSingleLine();
		enableRadio.setSingleLine();
		dhcpRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		content.addView(dhcpRow);
		
		// start ip
		ArrayList<View> startIpViews = RowFactory.createInputRow(getContext(), labelWidth, "Start IP", textSize);
		LinearLayout rowStartIp = (LinearLayout) startIpViews.get(0);
		startIpInput = (EditText) startIpViews.get(2);
		AppUtils.setAlphaKeyListener(startIpInput);
		applyFieldStyle(startIpInput);
		AppUtils.setMaxLength(startIpInput, 32);
		startIpInput.addTextChangedListener(new DhcpStartIpWatcher(this));
		rowStartIp.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		content.addView(rowStartIp);
		startIpRow = rowStartIp;
		
		// end ip
		ArrayList<View> endIpViews = RowFactory.createInputRow(getContext(), labelWidth, "End IP", textSize);
		LinearLayout rowEndIp = (LinearLayout) endIpViews.get(0);
		endIpInput = (EditText) endIpViews.get(2);
		AppUtils.setAlphaKeyListener(endIpInput);
		applyFieldStyle(endIpInput);
		AppUtils.setMaxLength(endIpInput, 32);
		endIpInput.addTextChangedListener(new DhcpEndIpWatcher(this));
		rowEndIp.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		content.addView(rowEndIp);
		endIpRow = rowEndIp;
				
		// lease time
		ArrayList<View> leaseTimeViews = RowFactory.createInputRow(getContext(), labelWidth, "Lease Time(s)", textSize);
		LinearLayout leaseTimeRow = (LinearLayout) leaseTimeViews.get(0);
		leaseTimeInput = (EditText) leaseTimeViews.get(2);
		leaseTimeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		AppUtils.setMaxLength(leaseTimeInput, 32);
		applyFieldStyle(leaseTimeInput);
		leaseTimeRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		content.addView(leaseTimeRow);
		// The local leaseTimeRow shadows this field, so only this qualified assignment sets it;
		// without it showDhcpSettings would call setVisibility on null.
		this.leaseTimeRow = leaseTimeRow;
		
		// apply button
		LinearLayout rowAction = new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(rowAction);
		rowAction.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		TextView btnApply = AppContext.createApplyButton(getContext());
		btnApply.setText("APPLY");
		AppUtils.setWrapContent(btnApply);
		rowAction.setGravity(Gravity.RIGHT);
		rowAction.addView(btnApply);
		content.addView(rowAction);
		btnApply.setOnClickListener(new DhcpApplyClickListener(this));
		
		// load data
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		
		Thread loadThread = new Thread(new DhcpLoadTask(this));
		loadThread.start();
	}
	
	/**
	 * Asks before DHCP is turned off; the answer goes to DhcpDisableConfirmListener or
	 * DhcpDisableCancelListener, each given this layout.
	 */
	static void confirmDisableDhcp(SetDHCPLayout layout)
	{
		new AlertDialog.Builder(layout.getContext())
				.setMessage("If the Dynamic Host Configuration Protocol(DHCP) server is disabled,the Device does not allocate IP address to clients connected to it and IP address must be entered from each client.Do you want to continue?")
				.setPositiveButton(R.string.confirm, new DhcpDisableConfirmListener(layout))
				.setNegativeButton(R.string.cancel, new DhcpDisableCancelListener(layout))
				.create().show();
	}
	
	/**
	 * Touches views, so it must run on the UI thread. A dhcpStatus of "0" hides the start, end and
	 * lease rows and checks Disable; any other value shows them and checks Enable.
	 */
	static void showDhcpSettings(SetDHCPLayout layout, String ip, String mask, String dhcpStatus, String startIp, String endIp, String leaseTime)
	{
		if (dhcpStatus.equals("0"))
		{
			layout.startIpRow.setVisibility(View.GONE);
			layout.endIpRow.setVisibility(View.GONE);
			layout.leaseTimeRow.setVisibility(View.GONE);
			layout.dhcpLoaded = true;
			layout.disableRadio.setChecked(true);
		}
		else
		{
			layout.startIpRow.setVisibility(View.VISIBLE);
			layout.endIpRow.setVisibility(View.VISIBLE);
			layout.leaseTimeRow.setVisibility(View.VISIBLE);
			layout.dhcpLoaded = true;
			layout.enableRadio.setChecked(true);
		}
		// ipAndMaskLoaded must be up before both setText calls below, and startIpLoaded and
		// endIpLoaded before their own fields, since a TextWatcher fires during setText.
		layout.ipAndMaskLoaded = true;
		layout.ipAddressInput.setText(ip);
		layout.subnetMaskInput.setText(mask);
		layout.startIpLoaded = true;
		layout.startIpInput.setText(startIp);
		layout.endIpLoaded = true;
		layout.endIpInput.setText(endIp);
		// Lease time has no watcher attached, so it is filled without a flag.
		layout.leaseTimeInput.setText(leaseTime);
	}
	
	@Override
	public void reload()
	{
	}
	
	// raised before the fields are filled in from code
	boolean dhcpLoaded = false;
	boolean ipAndMaskLoaded = false;
	boolean startIpLoaded = false;
	boolean endIpLoaded = false;
	
	/**
	 * Integer.valueOf accepts an optional sign and digits within int range; null, empty, non-digit
	 * or out-of-range text such as "2147483648" throws, is printed, and gives false.
	 */
	private static boolean isInteger(String src)
	{
		boolean result = true;
		try
		{
			Integer.valueOf(src);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	private boolean isStartIpLessThanEnd()
	{
		boolean result = false;
		String start = startIpInput.getText().toString();
		String end = endIpInput.getText().toString();
		String[] startIp = start.split("\\.");
		String[] endIp = end.split("\\.");
		String startIpPart = startIp[3];
		String endIpPart = endIp[3];
		
		try
		{
			Integer startIpLast = Integer.valueOf(startIpPart);
			Integer endIpLast = Integer.valueOf(endIpPart);
			
			if (startIpLast < endIpLast)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	private void showLeaseTimeError()
	{
		Toast.makeText(getContext(), "Number need between 60 to 2147483647.", Toast.LENGTH_SHORT).show();
		leaseTimeInput.setText("");
		leaseTimeInput.requestFocus();
	}
	
	public final void apply()
	{
		final String ip = ipAddressInput.getText().toString();
		final String mask = subnetMaskInput.getText().toString();
		String startIp = startIpInput.getText().toString();
		String endIp = endIpInput.getText().toString();
		String leaseTime = leaseTimeInput.getText().toString();
		
		// Any state other than Disable checked, including neither button checked, counts as DHCP
		// on.
		boolean dhcpOn = false;
		if (disableRadio.isChecked())
		{
			dhcpOn = false;
		}
		else
		{
			dhcpOn = true;
		}
		
		if (dhcpOn)
		{
			// The range 60 to 2147483647 is checked on the text, not on a parsed int, so values
			// past int range give no overflow. "5" is too short and "59" sorts below "60". "600"
			// has fewer than ten digits and passes. "3000000000" has ten digits and sorts above
			// the limit. Equal-length comparison matches numeric order because the field is set to
			// number input.
			int length = leaseTime.length();
			if (length < "60".length())
			{
				showLeaseTimeError();
				return;
			}
			
			if (length == "60".length())
			{
				if(leaseTime.compareTo("60") < 0)
				{
					showLeaseTimeError();
					return;
				}
			}
			else if(length < "2147483647".length())
			{
			}
			else if(length == "2147483647".length())
			{
				if(leaseTime.compareTo("2147483647") > 0)
				{
					showLeaseTimeError();
					return;
				}
			}
			else if(leaseTime.compareTo("2147483647") > 0)
			{
				showLeaseTimeError();
				return;
			}
		}
		
		boolean valid = AppUtils.isValidIp(ip);
		// with DHCP off, missing start/end IPs default to the device's subnet
		if (valid && !dhcpOn)
		{
			if (!AppUtils.isValidIp(startIp))
			{
				String subfix = ip.substring(0, ip.lastIndexOf(".") + 1);
				startIp = subfix + "100";
				startIpLoaded = true;
				startIpInput.setText(startIp);
			}
			
			if (!AppUtils.isValidIp(endIp))
			{
				String subfix = ip.substring(0, ip.lastIndexOf(".") + 1);
				endIp = subfix + "200";
				endIpLoaded = true;
				endIpInput.setText(endIp);
			}
		}
		
		// The checks run in this order and stop at the first failure, which shows one toast and
		// focuses that field; the start, end, ordering and integer checks apply only with DHCP on.
		if (!valid)
		{
			Toast.makeText(getContext(), "Please Input Valid IP!", Toast.LENGTH_SHORT).show();
			ipAddressInput.requestFocus();
		}
		else if (!AppUtils.isValidSubnetMask(mask))
		{
			Toast.makeText(getContext(), "Please Input Valid Subnet Mask!", Toast.LENGTH_SHORT).show();
			subnetMaskInput.requestFocus();
		}
		else if (dhcpOn && !AppUtils.isValidIp(startIp))
		{
			Toast.makeText(getContext(), "Please Input Valid IP!", Toast.LENGTH_SHORT).show();
			startIpInput.requestFocus();
		}
		else if (dhcpOn && !AppUtils.isValidIp(endIp))
		{
			Toast.makeText(getContext(), "Please Input Valid IP!", Toast.LENGTH_SHORT).show();
			endIpInput.requestFocus();
		}
		else if (dhcpOn && !isStartIpLessThanEnd())
		{
			Toast.makeText(getContext(), "End IP must greater than Start IP!", Toast.LENGTH_SHORT).show();
			endIpInput.requestFocus();
		}
		else if (dhcpOn && !isInteger(leaseTime))
		{
			Toast.makeText(getContext(), "Please Input Valid Number!", Toast.LENGTH_SHORT).show();
			leaseTimeInput.requestFocus();
		}
		else
		{
			// Reached only when every check passed; the save task gets this layout and runs on its
			// own thread.
			LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
			
			Thread applyThread = new Thread(new DhcpSaveTask(this));
			applyThread.start();
		}
	}
}
