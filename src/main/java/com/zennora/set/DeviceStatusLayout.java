/*
 * Builds a vertical device status panel with a themed title bar and six label/value rows: network
 * mode, network status, WAN IP, DNS, Wi-Fi status and user list number. The constructor first
 * measures a shared label width. It then creates each row and passes it to addRow, which sizes the
 * label, adds both views and appends the row to the inner container. Callers fill in the public
 * value TextViews afterwards. wanIpLayout and dnsLayout are also public, so code outside can reach
 * those whole rows.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.UiUtils;
import com.sydalia.ui.style.StyleManager;

public class DeviceStatusLayout extends LinearLayout {

	/**
	 * Inner column that holds the title and every row. It must exist before the first addRow call,
	 * because addRow appends to it.
	 */
	LinearLayout container;
	
	public TextView networkModeText;
	public TextView networkStatusText;
	public LinearLayout wanIpLayout;
	public TextView wanIpText;
	public LinearLayout dnsLayout;
	public TextView dnsText;
	public TextView wifiStatusText;
	public TextView userListText;
	
	/**
	 * Static, so all instances share one value and each new constructor overwrites it with a
	 * freshly measured width. The 20 only holds until the first instance is built.
	 */
	public static int labelWidth = 20;
	
	public DeviceStatusLayout(Context context) {
		super(context);
		
		// label column width fits the longest label in bold
		Paint p = new Paint();
		p.setTypeface(Typeface.DEFAULT_BOLD);
		// A TextView's setTextSize defaults to sp, so converting 15sp to pixels here makes the
		// Paint measure at the same size the labels use.
		p.setTextSize(UiUtils.spToPx(getContext(), 15));
		// Adding 0.5 before the int cast rounds to the nearest pixel, so a measured 143.6 gives
		// 144. The trailing colon and two spaces add slack after the longest label.
		labelWidth = (int)(p.measureText("User List Number:  ") + 0.5f);
		
		setOrientation(LinearLayout.VERTICAL);
		
		int pix = UiUtils.dpToPx(getContext(), 10);
		
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Half of the 10dp step gives a 5dp margin on every side of the container.
		lp.setMargins(pix / 2, pix / 2, pix / 2, pix / 2);
		container.setLayoutParams(lp);
		// The background goes on this outer layout, so it shows through the 5dp margin around the
		// container.
		StyleManager.applyBackground(this);
		addView(container);
		
		// title
		TextView t = new TextView(getContext());
		t.setText("Device Status");
		styleLabel(t);
		// This must come after styleLabel, which sets 15, so the title ends up smaller than the
		// rows.
		t.setTextSize(13);
		UiUtils.applyLayoutStyle(t);
		t.setBackgroundColor(StyleManager.getThemeColor(this.getContext()));
		t.setTextColor(Color.WHITE);
		container.addView(t);

		pix = UiUtils.dpToPx(getContext(), 10);
		
		LinearLayout row1 = new LinearLayout(getContext());
		// addRow later replaces this padding, so the top and bottom values set here do not
		// survive.
		row1.setPadding(0, pix, 0, pix);
		t = new TextView(getContext());
		t.setText("Network Mode");
		styleLabel(t);
		networkModeText = new TextView(getContext());
		styleLabel(networkModeText);
		addRow(row1, t, networkModeText);
		
		row1 = new LinearLayout(getContext());
		row1.setPadding(0, 0, 0, pix);
		t = new TextView(getContext());
		t.setText("Network Status");
		styleLabel(t);
		networkStatusText = new TextView(getContext());
		styleLabel(networkStatusText);
		addRow(row1, t, networkStatusText);
		
		wanIpLayout = new LinearLayout(getContext());
		wanIpLayout.setPadding(0, 0, 0, pix);
		t = new TextView(getContext());
		t.setText("Wan IP");
		styleLabel(t);
		wanIpText = new TextView(getContext());
		styleLabel(wanIpText);
		addRow(wanIpLayout, t, wanIpText);
		
		dnsLayout = new LinearLayout(getContext());
		dnsLayout.setPadding(0, 0, 0, pix);
		t = new TextView(getContext());
		t.setText("DNS");
		styleLabel(t);
		dnsText = new TextView(getContext());
		styleLabel(dnsText);
		addRow(dnsLayout, t, dnsText);
		
		row1 = new LinearLayout(getContext());
		row1.setPadding(0, 0, 0, pix);
		t = new TextView(getContext());
		t.setText("WIFI Status");
		styleLabel(t);
		wifiStatusText = new TextView(getContext());
		styleLabel(wifiStatusText);
		addRow(row1, t, wifiStatusText);
		
		row1 = new LinearLayout(getContext());
		t = new TextView(getContext());
		t.setText("User List Number");
		styleLabel(t);
		userListText = new TextView(getContext());
		styleLabel(userListText);
		addRow(row1, t, userListText);
	}
	
	/**
	 * The label gets the fixed labelWidth so that every value view starts in the same column
	 * across rows.
	 */
	private void addRow(LinearLayout l, TextView t, View v) {
		l.setGravity(Gravity.CENTER_VERTICAL);
		UiUtils.applyLayoutStyle(l);
		styleLabel(t);
		UiUtils.setViewWidth(t, labelWidth);
		l.addView(t);
		UiUtils.applyLayoutStyle(v);
		l.addView(v);
		int pix = UiUtils.dpToPx(getContext(), 10);
		// Replaces any padding the caller gave the row, so each row ends with 10dp above it and
		// none below.
		l.setPadding(0, pix, 0, 0);
		container.addView(l);
	}
	
	/**
	 * Labels and values alike get black, 15sp, left-aligned text.
	 */
	private static void styleLabel(TextView t) {
		t.setTextColor(Color.BLACK);
		t.setTextSize(15);
		t.setGravity(Gravity.LEFT);
	}
	
}
