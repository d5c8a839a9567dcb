package com.pages.other;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

/**
 * Two rows, "Data Roaming" and "Network Operators", each holding a label and a two-button radio
 * group. The chosen options are kept in roamingOption and operatorOption.
 */
public class PageNetworkOperators extends LinearLayout {
	
	int labelTextSize=20; 
	int textSize=14; 
	int radioTextSize=18;
	
	LinearLayout roamingRow;
	LinearLayout operatorRow;
	LinearLayout extraRow;
	
	RadioButton roamRadio1;
	RadioButton roamRadio2;
	RadioButton operatorRadio1;
	RadioButton operatorRadio2;
	
	/**
	 * Field initializers run after super(context) returns, so getContext() already returns the
	 * constructor's context here.
	 */
	int rightMargin=AppUtils.dpToPx(getContext(),20);
	int addMargin=AppUtils.dpToPx(getContext(),10);
	
	int roamingOption=0;
	int operatorOption=0;
	
	String label1="Data Roaming";
	String label2="Network Operators";
	
	int btnLeftMargin=AppUtils.dpToPx(getContext(),5);
	
	public PageNetworkOperators(Context context) {
		super(context);
		setPadding(addMargin,0, addMargin, 0);
	
		roamingRow= addRow();
		operatorRow = addRow();
		extraRow = addRow();
		
		buildRoamingRow();
		buildOperatorRow();
		
	}
	
	private LinearLayout addRow()
	{
		LinearLayout row = new LinearLayout(getContext());
		
		row.setOrientation(LinearLayout.HORIZONTAL);
		
		
		LinearLayout.LayoutParams paramsName = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsName.topMargin=addMargin;
		row.setLayoutParams(paramsName);
		return row;
		
	}
	
	private void styleRadioButton(RadioButton btn, String txt)
	{
		btn.setTextSize(radioTextSize);
		btn.setText(txt);
		// Width 0 with weight 1 makes both buttons split the group's width evenly.
		btn.setLayoutParams(new RadioGroup.LayoutParams(0,LayoutParams.WRAP_CONTENT, 1f));
	}
	
	private void styleLabel(TextView label, String txt)
	{ 
		label.setBackgroundColor(Color.TRANSPARENT);
		label.setTextColor(Color.BLACK);
		label.setText(txt);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.gravity=Gravity.CENTER_VERTICAL;
		label.setLayoutParams(params);
		label.setTextSize(labelTextSize);
		
	}
	private void buildRoamingRow()
	{
		// Pads the shorter label with spaces up to label2's length. "Data Roaming" has 12 chars
		// and "Network Operators" has 17, so 5 spaces are appended.
		StringBuilder paddedLabel = new StringBuilder(label1);
		if(label1.length()<label2.length())
		{
			int diff=label2.length()-label1.length();
			for(int i=0;i<diff;i++)
				paddedLabel.append(" ");
		}
		
		TextView labelView = new TextView(getContext());
		styleLabel(labelView,paddedLabel.toString());
		
		
		
		RadioGroup rg = createRadioGroup();
		
		roamRadio1 = new RadioButton(getContext());
		roamRadio2 = new RadioButton(getContext());
		
		styleRadioButton(roamRadio1, "Disable");
		styleRadioButton(roamRadio2, "Enable");
		
		// Each button needs a distinct id so the RadioGroup can track which one is checked.
		roamRadio1.setId(10010);
		roamRadio2.setId(10011);
		
		rg.addView(roamRadio1);
		rg.addView(roamRadio2);
		rg.setOnCheckedChangeListener(new RoamRadioListener(this));
		
		roamingRow.addView(labelView);
		roamingRow.addView(rg);
		this.addView(roamingRow);
	}
	
	private void buildOperatorRow(){
		StringBuilder paddedLabel = new StringBuilder(label2);
		if(label2.length()<label1.length())
		{
			int diff=label1.length()-label2.length();
			for(int i=0;i<diff;i++)
				paddedLabel.append(" ");
		}
		TextView tv = new TextView(getContext());
		styleLabel(tv,paddedLabel.toString());
		RadioGroup rg = createRadioGroup();
		operatorRadio1 = new RadioButton(getContext());
		operatorRadio2 = new RadioButton(getContext());
		styleRadioButton(operatorRadio1,"Auto");
		styleRadioButton(operatorRadio2,"Manual");
		this.operatorRadio1.setId(10012);
		this.operatorRadio2.setId(10013);
		rg.addView(operatorRadio1);
		rg.addView(operatorRadio2);
		rg.setOnCheckedChangeListener(new ModeRadioListener(this));
		operatorRow.addView(tv);
		operatorRow.addView(rg);
		this.addView(operatorRow);
	}
	
	
	private RadioGroup createRadioGroup()
	{
		RadioGroup rg = new RadioGroup(getContext());
		
		rg.setOrientation(RadioGroup.HORIZONTAL);
		rg.setBackgroundColor(Color.TRANSPARENT);
		rg.setPadding(0, 0, this.rightMargin, 0);
		
		LinearLayout.LayoutParams params = 
				new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		params.gravity=Gravity.CENTER_VERTICAL;
		params.leftMargin=addMargin;
		rg.setLayoutParams(params);
		
		return rg;
	}

	/**
	 * Ids 0 and 1 set roaming to 1 or 2; ids 2 and 3 set the operator mode to 1 or 2. Any other id
	 * is ignored, and both options stay 0 until a choice is made.
	 */
	public final void onOptionSelected(int id)
	{
		if(id == 0)
			roamingOption=1; 
		else if(id == 1)
			roamingOption=2; 
		else if(id == 2)
			operatorOption=1; 
		else if(id == 3)
			operatorOption=2; 
	}
	
}
