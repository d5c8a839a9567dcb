/*
 * Builds an IP filter page with an enable checkbox, a description, an editable list of IP entries,
 * a browser-cache notice and an APPLY button, then starts IpFilterLoadTask on a new thread. The
 * list view is created over ipList, which starts as ten "-" placeholders. showFilterState refills
 * ipList from <ip> tags read through an XmlScanner and shows the list and notice only when the
 * status is not "0". apply checks the entries and, if they pass, starts IpFilterSaveTask on a new
 * thread.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.widget.AppContext;
import com.zennora.set.EditableListView;
import com.zennora.set.ItemType;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SetIpFilterLayout extends LinearLayout implements ReloadListener 
{
	int textSize = 15;
	LinearLayout container;
	CheckBox enableCheckBox;
	EditableListView ipFilterListView;
	/**
	 * Passed to the list view at creation and set as its entries in showFilterState; apply
	 * validates from this list.
	 */
	ArrayList ipList;
	
	TextView clearCacheNotice;
		
	public SetIpFilterLayout(Context context) 
	{
		super(context);
		
		final int padding = AppUtils.dpToPx(getContext(), 10);		
		
		setOrientation(VERTICAL);
		
		container = new LinearLayout(getContext());
		container.setOrientation(VERTICAL);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		containerParams.setMargins(padding, padding, padding, padding);
		container.setLayoutParams(containerParams);
		addView(container);
		
		// Runs once container exists, since it adds views to it; the notice and button are added
		// afterwards, so they sit below the list.
		buildContent();
		
		clearCacheNotice = new TextView(getContext());
		clearCacheNotice.setTextSize(13.0f);
		clearCacheNotice.setTextColor(Color.BLACK);
		clearCacheNotice.setText("Please clear the file cache on your browser setting after click 'APPLY' button." +
				"For details,see the IP Filter introduction in the Help file.");
		clearCacheNotice.setVisibility(GONE);
		container.addView(clearCacheNotice);
		
		// apply button
		LinearLayout rowAction = new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(rowAction);
		rowAction.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		TextView btnApply = AppContext.createApplyButton(getContext());
		btnApply.setText("APPLY");
		AppUtils.setWrapContent(btnApply);
		rowAction.setGravity(Gravity.RIGHT);
		rowAction.addView(btnApply);
		container.addView(rowAction);
		btnApply.setOnClickListener(new IpFilterApplyClickListener(this));
		
		// load data
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		
		Thread loadThread = new Thread(new IpFilterLoadTask(this));
		loadThread.start();
	}
	
	/**
	 * Touches views, so it must run on the UI thread. Status "0" unchecks the box and hides the
	 * list and notice; any other value checks the box and shows both. setChecked also reaches
	 * IpFilterToggleListener when the checked state changes.
	 */
	static void showFilterState(SetIpFilterLayout layout, XmlScanner reader, String status)
	{
		// Replaces the list contents with every <ip> value until scanBetween returns null. With
		// no tags, the ten placeholders are gone and the list is empty.
		layout.ipList.clear();
		while (true)
		{
			String ip = AppUtils.scanBetween(reader, "<ip>", "</ip>");
			if (ip == null)
			{
				break;
			}
			layout.ipList.add(ip);
		}
		
		if (status.equals("0"))
		{
			layout.enableCheckBox.setChecked(false);
			layout.ipFilterListView.entries = layout.ipList;
			layout.ipFilterListView.refresh();
			layout.ipFilterListView.setVisibility(View.GONE);
			layout.clearCacheNotice.setVisibility(View.GONE);
		}
		else
		{
			layout.enableCheckBox.setChecked(true);
			layout.ipFilterListView.entries = layout.ipList;
			layout.ipFilterListView.refresh();
			layout.ipFilterListView.setVisibility(View.VISIBLE);
			layout.clearCacheNotice.setVisibility(View.VISIBLE);
		}
	}
	
	private void buildContent()
	{
		enableCheckBox = new CheckBox(getContext());
		enableCheckBox.setTextSize(textSize);
		enableCheckBox.setTextColor(Color.BLACK);
		enableCheckBox.setText("Enable IP Filter");
		enableCheckBox.setOnCheckedChangeListener(new IpFilterToggleListener(this));
		container.addView(enableCheckBox);
		
		TextView textView = new TextView(getContext());
		textView.setTextSize(13.0f);
		textView.setTextColor(Color.BLACK);
		textView.setText("The function to filter IP addresses in the wireless local area network (WLAN)," +
				"it can be used to restrict the user access to the specifc internet services.");
		container.addView(textView);
			
		ipList = new ArrayList();
		// Ten "-" placeholders fill the list until showFilterState replaces them with loaded
		// entries.
		for (int i = 0; i < 10; i++)
		{
			ipList.add("-");
		}
		ipFilterListView = new EditableListView(getContext(), ipList, ItemType.IP);
		container.addView(ipFilterListView);	
	}
	
	@Override
	public void reload()
	{
	}
	
	/**
	 * An entry passes if it is a valid IP, "-" or empty; the first other entry stops the loop,
	 * shows one toast, and nothing is sent.
	 */
	public final void apply()
	{
		boolean invalid = false;
		for (int i = 0; i < ipList.size(); i++)
		{
			String item = (String)ipList.get(i);
			if(!AppUtils.isValidIp(item) && !item.equals("-") && !item.isEmpty())
			{
				invalid = true;
				break;
			}
		}
		
		if (invalid)
		{
			Toast.makeText(getContext(), "Please Input Valid IP Address!", Toast.LENGTH_SHORT).show();
		}
		else
		{
			LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
			
			Thread sendThread = new Thread(new IpFilterSaveTask(this));
			sendThread.start();
		}
	}	
}
