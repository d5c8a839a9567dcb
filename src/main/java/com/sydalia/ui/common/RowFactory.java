package com.sydalia.ui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Builds the label/value rows of the settings pages and fits text sizes to the screen. Each
 * create*Row returns [row, label, value view ...]; the label is labelWidth pixels wide.
 */
public final class RowFactory {

	public static ArrayList createTextRow(Context context, int labelWidth, String label, int textSize) {
		TextView value = new TextView(context);
		value.setTextSize(textSize);
		return createRow(context, labelWidth, label, textSize, value);
	}

	public static ArrayList createLabelRow(Context context, int labelWidth, String label, int textSize) {
		return createTextRow(context, labelWidth, label, textSize);
	}

	public static ArrayList createEditRow(Context context, int labelWidth, String label, int textSize) {
		EditText edit = new EditText(context);
		edit.setSingleLine(true);
		edit.setTextSize(textSize);
		return createRow(context, labelWidth, label, textSize, edit);
	}

	public static ArrayList createInputRow(Context context, int labelWidth, String label, int textSize) {
		return createEditRow(context, labelWidth, label, textSize);
	}

	public static ArrayList createSpinnerRow(Context context, int labelWidth, String label, int textSize) {
		return createRow(context, labelWidth, label, textSize, new Spinner(context));
	}

	public static ArrayList createRadioRow(Context context, int labelWidth, String label, String first,
			String second, int textSize) {
		RadioGroup group = new RadioGroup(context);
		group.setOrientation(LinearLayout.HORIZONTAL);
		RadioButton firstButton = new RadioButton(context);
		firstButton.setText(first);
		firstButton.setTextSize(textSize);
		RadioButton secondButton = new RadioButton(context);
		secondButton.setText(second);
		secondButton.setTextSize(textSize);
		group.addView(firstButton);
		group.addView(secondButton);
		ArrayList list = createRow(context, labelWidth, label, textSize, group);
		list.add(firstButton);
		list.add(secondButton);
		return list;
	}

	private static ArrayList createRow(Context context, int labelWidth, String label, int textSize,
			android.view.View value) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		TextView labelView = new TextView(context);
		labelView.setText(label);
		labelView.setTextSize(textSize);
		row.addView(labelView, new LinearLayout.LayoutParams(labelWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		row.addView(value, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		ArrayList list = new ArrayList();
		list.add(row);
		list.add(labelView);
		list.add(value);
		return list;
	}

	/**
	 * The largest size (sp, at most startSize) at which sample fits on one line. px is either the
	 * width available, or, when less than half the screen width, the margin taken from the screen
	 * width (the settings pages pass their margins).
	 */
	public static int fitTextSize(Context context, int startSize, int px, String sample) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int width = px < screenWidth / 2 ? screenWidth - px : px;
		Paint paint = new Paint();
		int size = startSize;
		while (size > 1) {
			paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
					context.getResources().getDisplayMetrics()));
			if (paint.measureText(sample) <= width)
				break;
			size--;
		}
		return size;
	}

	public static int computeTextSize(Context context, int startSize, int px, String sample) {
		return fitTextSize(context, startSize, px, sample);
	}

	public static int measureTextSize(Context context, int startSize, int px, String sample) {
		return fitTextSize(context, startSize, px, sample);
	}

	public static void launch(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showAlert(String message, Context context, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, listener)
				.create().show();
	}

	private RowFactory() {
	}
}
