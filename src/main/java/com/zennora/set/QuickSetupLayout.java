package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.common.RowFactory;

import java.util.ArrayList;

/**
 * Quick setup form of the non-LTE line: connect mode and APN profile, then SSID, broadcast,
 * authentication, encryption and key. The fetch tasks fill it; APPLY posts everything at once
 * and stays disabled until a fetch has filled the form.
 */
public class QuickSetupLayout extends LinearLayout {
	int textSize = 15;
	public static int labelWidth = 20;

	LinearLayout contentLayout;

	int activeApnIndex;
	int dialMode;
	ApnEntry[] apnEntries = { new ApnEntry(), new ApnEntry(), new ApnEntry() };
	SpinnerTextAdapter apnAdapter;
	Spinner apnSpinner;
	RadioButton dialModeZeroRadio;
	RadioButton dialModeOtherRadio;
	EditText apnNameInput;
	EditText userInput;
	EditText pwdInput;

	EditText ssidInput;
	RadioButton broadcastOffRadio;
	RadioButton broadcastOnRadio;
	Spinner authModeSpinner;
	Spinner encryptionSpinner;
	EditText wifiKeyInput;

	// The submit task reads the same widgets under these names.
	RadioButton broadcastCheck;
	Spinner encTypeSpinner;
	Spinner wpaModeSpinner;
	EditText keyInput;

	// One APPLY button: each fetch enables it, the submit disables it until the answer.
	View wifiSaveButton;
	View apnSaveButton;
	View submitButton;

	public QuickSetupLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		labelWidth = AppUtils.dpToPx(getContext(), 120);
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(VERTICAL);
		int padding = AppUtils.dpToPx(getContext(), 10);
		contentLayout.setPadding(padding, padding, padding, padding);
		addView(contentLayout);

		ArrayList list = RowFactory.createRadioRow(getContext(), labelWidth, "Connect Mode", "Auto", "Manual", textSize);
		addRow(list);
		RadioGroup dialGroup = (RadioGroup) list.get(2);
		dialModeZeroRadio = (RadioButton) list.get(3);
		dialModeOtherRadio = (RadioButton) list.get(4);
		dialGroup.setOnCheckedChangeListener(new QuickDialModeListener(this));

		list = RowFactory.createSpinnerRow(getContext(), labelWidth, "APN List", textSize);
		addRow(list);
		apnSpinner = (Spinner) list.get(2);
		apnNameInput = addEditRow("Profile Name");
		userInput = addEditRow("User Name");
		pwdInput = addEditRow("Password");

		ssidInput = addEditRow("Name(SSID)");
		list = RowFactory.createRadioRow(getContext(), labelWidth, "SSID Broadcast", "Disable", "Enable", textSize);
		addRow(list);
		broadcastOffRadio = (RadioButton) list.get(3);
		broadcastOnRadio = (RadioButton) list.get(4);
		authModeSpinner = addSpinnerRow("Security Mode", "Disabled", "WEP", "WPA-PSK", "WPA2-PSK", "WPA-PSK/WPA2-PSK");
		encryptionSpinner = addSpinnerRow("WPA Option", "TKIP", "AES", "AES+TKIP");
		wifiKeyInput = addEditRow("Wi-Fi Key");

		broadcastCheck = broadcastOnRadio;
		encTypeSpinner = authModeSpinner;
		wpaModeSpinner = encryptionSpinner;
		keyInput = wifiKeyInput;

		LinearLayout buttonRow = new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(buttonRow);
		buttonRow.setGravity(android.view.Gravity.RIGHT);
		buttonRow.setPadding(0, padding, 0, 0);
		TextView button = AppContext.createButton(getContext());
		button.setText("APPLY");
		AppUtils.setWrapContent(button);
		button.setEnabled(false);
		button.setOnClickListener(new QuickApplyClickListener(this));
		buttonRow.addView(button);
		contentLayout.addView(buttonRow);
		wifiSaveButton = button;
		apnSaveButton = button;
		submitButton = button;

		new Thread(new WifiFetchTask(this)).start();
		new Thread(new ApnFetchTask(this)).start();
	}

	private void addRow(ArrayList list) {
		LinearLayout row = (LinearLayout) list.get(0);
		((TextView) list.get(1)).setTextColor(Color.BLACK);
		row.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		contentLayout.addView(row);
	}

	private EditText addEditRow(String label) {
		ArrayList list = RowFactory.createEditRow(getContext(), labelWidth, label, textSize);
		addRow(list);
		EditText edit = (EditText) list.get(2);
		edit.setSingleLine();
		AppUtils.setMaxLength(edit, 32);
		return edit;
	}

	private Spinner addSpinnerRow(String label, String... items) {
		ArrayList list = RowFactory.createSpinnerRow(getContext(), labelWidth, label, textSize);
		addRow(list);
		Spinner spinner = (Spinner) list.get(2);
		ArrayList<String> names = new ArrayList<String>();
		for (String item : items) {
			names.add(item);
		}
		spinner.setAdapter(new SpinnerTextAdapter(names, textSize, getContext()));
		return spinner;
	}
}
