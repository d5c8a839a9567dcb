/*
 * Builds a SIM PIN page with an operation spinner, a PIN/PUK field, a second field for a new PIN,
 * a remaining-attempts text and an APPLY button, then calls refreshStatus to load the SIM state on
 * a new thread. showPinState turns the numeric state into the spinner's operations, labels, hints
 * and the second row's visibility; a non-numeric state opens a missing-SIM alert. submit reads the
 * chosen operation text from the adapter, checks the lengths that operation needs, and starts
 * PinSubmitTask on a new thread. The operation strings set in showPinState and compared in submit
 * must stay identical.
 */
package com.zennora.set.advance;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.common.RowFactory;
import com.sydalia.ui.widget.AppContext;
import com.zennora.set.SpinnerTextAdapter;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SetPinLayout extends LinearLayout implements ReloadListener 
{
	/**
	 * Static and recomputed by each constructor from the bold width of "PIN Operation  " plus 10
	 * dp, rounded by the added 0.5f; here textSize is the unfitted 15.
	 */
	public static int labelWidth = 20;
	int textSize = 15;
	LinearLayout container;
	Spinner operationSpinner;
	/**
	 * Null until the first showPinState; while it is null, submit returns without doing anything.
	 */
	SpinnerTextAdapter pinOperationAdapter;
	TextView pinLabel;
	EditText pinInput;
	TextView newPinLabel;
	EditText newPinInput;
	TextView remainingAttemptsText;
	
	/**
	 * Shown only for state 3, where it holds the new PIN entered with a PUK.
	 */
	LinearLayout newPinRow;
	
	public SetPinLayout(Context context) 
	{
		super(context);
		
		Paint pt = new Paint();
		pt.setTypeface(Typeface.DEFAULT_BOLD);
		pt.setTextSize(AppUtils.spToPx(getContext(), textSize));
		labelWidth = (int) (pt.measureText("PIN Operation  ") + AppUtils.dpToPx(getContext(), 10) + 0.5f);
		
		final int padding = AppUtils.dpToPx(getContext(), 10);		
		setOrientation(VERTICAL);
		
		container = new LinearLayout(getContext());
		container.setOrientation(VERTICAL);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		containerParams.setMargins(padding, padding, padding, padding);
		container.setLayoutParams(containerParams);		
		
		// pin operation
		ArrayList<View> operationViews = RowFactory.createSpinnerRow(getContext(), labelWidth, "PIN Operation", textSize);
		LinearLayout operationRow = (LinearLayout) operationViews.get(0);
		operationRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		// As with the input rows, index 1 is the label and 2 the control, here the spinner.
		TextView pinOperationText = (TextView) operationViews.get(1);
		pinOperationText.setFocusableInTouchMode(true);
		operationSpinner = (Spinner) operationViews.get(2);
		operationSpinner.setOnItemSelectedListener(new PinModeSelectedListener(this));
		container.addView(operationRow);
		
		// pin code
		ArrayList<View> pinViews = RowFactory.createInputRow(getContext(), labelWidth, "PIN Code", textSize);
		LinearLayout pinRow = (LinearLayout) pinViews.get(0);
		pinRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		pinLabel = (TextView) pinViews.get(1);
		pinInput = (EditText) pinViews.get(2);
		pinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		AppUtils.setMaxLength(pinInput, 32);
		container.addView(pinRow);		
		
		// second pin code
		ArrayList<View> newPinViews = RowFactory.createInputRow(getContext(), labelWidth, "PIN Code", textSize);
		LinearLayout newPinRow = (LinearLayout) newPinViews.get(0);
		newPinRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		newPinLabel = (TextView) newPinViews.get(1);
		newPinInput = (EditText) newPinViews.get(2);
		newPinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		AppUtils.setMaxLength(newPinInput, 32);
		container.addView(newPinRow);
		this.newPinRow = newPinRow;
		
		// apply button
		LinearLayout rowAction = new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(rowAction);
		rowAction.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		
		remainingAttemptsText = new TextView(getContext());
		remainingAttemptsText.setGravity(Gravity.CENTER);
		remainingAttemptsText.setTextSize(textSize);
		remainingAttemptsText.setTextColor(Color.RED);
		// Zero width with weight 1 lets the attempts text take the space left of the button.
		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		remainingAttemptsText.setLayoutParams(valueParams);
		rowAction.addView(remainingAttemptsText);
		
		TextView btnApply = AppContext.createApplyButton(getContext());
		btnApply.setText("APPLY");
		AppUtils.setWrapContent(btnApply);
		rowAction.setGravity(Gravity.RIGHT);
		rowAction.addView(btnApply);
		container.addView(rowAction);
		btnApply.setOnClickListener(new PinClickListener(this));
		addView(container);
		
		// load data
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		
		// Called last, so the state loader fills views that already exist.
		refreshStatus();
	}
	
	/**
	 * Maps the numeric SIM state to operations: 0 offers Enable PIN, 1 Disable PIN and Change PIN,
	 * 2 Verify PIN, and 3 Unlock By PUK with PUK and new-PIN fields. It touches views, so it must
	 * run on the UI thread. Other numbers leave the page unchanged.
	 */
	static void showPinState(SetPinLayout layout, String state, String pinAttempts, String pukAttempts)
	{
		try
		{
			switch (Integer.valueOf(state))
			{
				case 0:
				{
					layout.pinInput.setHint("PIN");
					layout.pinLabel.setText("PIN Code");
					layout.newPinRow.setVisibility(View.GONE);
					ArrayList operations = new ArrayList();
					operations.add("Enable PIN");
					// The adapter is made on the first call and reused through updateItems
					// afterwards; both branches then set it on the spinner.
					if (layout.pinOperationAdapter == null)
					{
						layout.pinOperationAdapter = new SpinnerTextAdapter(operations, layout.textSize, layout.getContext());
						layout.operationSpinner.setAdapter(layout.pinOperationAdapter);
					}
					else
					{
						layout.pinOperationAdapter.updateItems(operations, layout.getContext());
						layout.operationSpinner.setAdapter(layout.pinOperationAdapter);
					}
					layout.remainingAttemptsText.setText("Remaining of attempts:" + pinAttempts);
					break;
				}
				case 1:
				{
					layout.pinInput.setHint("PIN");
					layout.pinLabel.setText("PIN Code");
					layout.newPinRow.setVisibility(View.GONE);
					ArrayList operations = new ArrayList();
					operations.add("Disable PIN");
					operations.add("Change PIN");
					if (layout.pinOperationAdapter == null)
					{
						layout.pinOperationAdapter = new SpinnerTextAdapter(operations, layout.textSize, layout.getContext());
						layout.operationSpinner.setAdapter(layout.pinOperationAdapter);
					}
					else
					{
						layout.pinOperationAdapter.updateItems(operations, layout.getContext());
						layout.operationSpinner.setAdapter(layout.pinOperationAdapter);
					}
					layout.remainingAttemptsText.setText("Remaining of attempts:" + pinAttempts);
					break;
				}
				case 2:
				{
					layout.pinInput.setHint("PIN");
					layout.pinLabel.setText("PIN Code");
					layout.newPinRow.setVisibility(View.GONE);
					ArrayList operations = new ArrayList();
					operations.add("Verify PIN");
					if (layout.pinOperationAdapter == null)
					{
						layout.pinOperationAdapter = new SpinnerTextAdapter(operations, layout.textSize, layout.getContext());
						layout.operationSpinner.setAdapter(layout.pinOperationAdapter);
					}
					else
					{
						layout.pinOperationAdapter.updateItems(operations, layout.getContext());
						layout.operationSpinner.setAdapter(layout.pinOperationAdapter);
					}
					layout.remainingAttemptsText.setText("Remaining of attempts:" + pinAttempts);
					break;
				}
				case 3:
				{
					// In the PUK state the first field holds the PUK and the second the new PIN,
					// which are the two fields submit's Unlock By PUK branch checks.
					layout.pinInput.setHint("PUK");
					layout.newPinInput.setHint("PIN");
					layout.pinLabel.setText("PUK Code");
					layout.newPinLabel.setText("New PIN Code");
					layout.newPinRow.setVisibility(View.VISIBLE);
					ArrayList operations = new ArrayList();
					operations.add("Unlock By PUK");
					if (layout.pinOperationAdapter == null)
					{
						layout.pinOperationAdapter = new SpinnerTextAdapter(operations, layout.textSize, layout.getContext());
						layout.operationSpinner.setAdapter(layout.pinOperationAdapter);
					}
					else
					{
						layout.pinOperationAdapter.updateItems(operations, layout.getContext());
						layout.operationSpinner.setAdapter(layout.pinOperationAdapter);
					}
					// Only this state shows PUK attempts; the others show pinAttempts.
					layout.remainingAttemptsText.setText("Remaining of attempts:" + pukAttempts);
					break;
				}
				default:
					break;
			}
		}
		catch (NumberFormatException e)
		{
			RowFactory.showAlert("SIM card dose not exist,please check it.", layout.getContext(), new SimMissingDialogListener(layout));
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void reload()
	{
	}
	
	/**
	 * Each call starts a new thread with a fresh PinStateLoader.
	 */
	public final void refreshStatus()
	{
		Thread loadThread = new Thread(new PinStateLoader(this));
		loadThread.start();
	}
	
	/**
	 * Checks only minimum lengths, with a maximum of 32 set on the fields: each PIN needs at least
	 * 4 digits and a PUK at least 8. For example, "123" gives "PIN too short" and a 7-digit PUK
	 * gives "PUK length error". Operation text matching no branch is sent without a check.
	 */
	public final void submit()
	{
		String operation = null;
		if (pinOperationAdapter != null)
		{
			operation = pinOperationAdapter.getSelectedText();
		}
		else
		{
			return;
		}
		
		if (operation.equals("Enable PIN"))
		{
			if (pinInput.getText().toString().length() < 4)
			{
				Toast.makeText(getContext(), "PIN too short", Toast.LENGTH_SHORT).show();				
				return;
			}
		}
		else if (operation.equals("Disable PIN"))
		{
			if (pinInput.getText().toString().length() < 4)
			{
				Toast.makeText(getContext(), "PIN too short", Toast.LENGTH_SHORT).show();				
				return;
			}
		}
		else if (operation.equals("Change PIN"))
		{
			if (pinInput.getText().toString().length() < 4)
			{
				Toast.makeText(getContext(), "PIN too short", Toast.LENGTH_SHORT).show();				
				return;
			}
			
			if (newPinInput.getText().toString().length() < 4)
			{
				Toast.makeText(getContext(), "PIN too short", Toast.LENGTH_SHORT).show();				
				return;
			}
		}
		else if (operation.equals("Verify PIN"))
		{
			if (pinInput.getText().toString().length() < 4)
			{
				Toast.makeText(getContext(), "PIN too short", Toast.LENGTH_SHORT).show();				
				return;
			}
		}
		else if (operation.equals("Unlock By PUK"))
		{
			if (pinInput.getText().toString().length() < 8)
			{
				Toast.makeText(getContext(), "PUK length error", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (newPinInput.getText().toString().length() < 4)
			{
				Toast.makeText(getContext(), "PIN too short", Toast.LENGTH_SHORT).show();				
				return;
			}
		}
		
		// Reached only after the selected operation's checks pass; the submit task gets this
		// layout and runs on its own thread.
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		
		Thread sendThread = new Thread(new PinSubmitTask(this));
		sendThread.start();
	}
}
