/*
 * Builds a vertical form for one profile entirely in code: a theme-colored "Profile" header, an
 * APN list spinner, and labeled single-line inputs for profile name, user, password, APN and
 * number. The inputs and the spinner are public fields, so other classes fill and read them; the
 * adapter field is left for callers to set. setInputsEnabled greys out and disables the five
 * inputs together. When AppUtils.isProd6600 returns true, the APN and number rows are hidden.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.theme.AppContext;

public final class ApnProfileForm extends LinearLayout {
	public EditText apnNameInput;
	public Spinner apnSpinner;
	public SpinnerTextAdapter adapter;
	public EditText nameInput;
	public EditText numberInput;
	public EditText passwordInput;
	public EditText userInput;
	TextView apnNameLabel;
	TextView apnListLabel;
	TextView nameLabel;
	TextView numberLabel;
	TextView passwordLabel;
	TextView userLabel;
	/**
	 * Static, so it is shared by every form and rewritten by each constructor. The label views
	 * built here use padding * 10 as their width, not this value.
	 */
	public static int labelWidth = 20;
	/**
	 * The constructor overwrites this before any view is styled, so styleLabel always uses the
	 * caller's size.
	 */
	int textSize = 15;
	LinearLayout contentLayout;

	public ApnProfileForm(Context context, int textSize) {
		super(context);
		this.textSize = textSize;

		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(), this.textSize));
		// Measures "Password:" in bold at the form's text size and adds 10 dp. The +0.5F rounds
		// when cast: a 87.6 px text plus a 20 px margin gives 107.6, which becomes 108.
		labelWidth = (int) (paint.measureText("Password:")
				+ AppUtils.dpToPx(getContext(), 10) + 0.5F);

		int padding = AppUtils.dpToPx(getContext(), 10);
		// The header, spinner row and field rows stack top to bottom.
		setOrientation(VERTICAL);

		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(VERTICAL);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Halved, so the content layout gets a 5 dp margin on every side. It is set back to 10 dp
		// further down.
		padding /= 2;
		params.setMargins(padding, padding, padding, padding);
		contentLayout.setLayoutParams(params);

		AppContext.applyStyle(this);
		addView(contentLayout);

		TextView labelView = new TextView(getContext());
		styleLabel(labelView);
		// The header text is 2 sp smaller than the field text.
		labelView.setTextSize(this.textSize - 2);
		AppUtils.setFullWidthWrap(labelView);
		labelView.setBackgroundColor(AppContext.getThemeColor(getContext()));
		labelView.setTextColor(Color.WHITE);
		labelView.setText("Profile");
		contentLayout.addView(labelView);

		// Back to 10 dp. It pads the spinner row above and below, pads the bottom of each field
		// row, and gives every label a width of padding * 10, that is 100 dp.
		padding = AppUtils.dpToPx(getContext(), 10);
		LinearLayout labelLayout = new LinearLayout(getContext());
		labelLayout.setPadding(0, padding, 0, padding);

		apnListLabel = new TextView(getContext());
		apnListLabel.setLayoutParams(new LayoutParams(padding * 10, LayoutParams.WRAP_CONTENT));
		styleLabel(apnListLabel);
		apnListLabel.setText("APN List");
		labelLayout.addView(apnListLabel);

		apnSpinner = new Spinner(getContext());
		apnSpinner.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		labelLayout.addView(apnSpinner);
		contentLayout.addView(labelLayout);

		LinearLayout nameSection = new LinearLayout(getContext());
		nameSection.setPadding(0, 0, 0, padding);

		nameLabel = new TextView(getContext());
		nameLabel.setLayoutParams(new LayoutParams(padding * 10, LayoutParams.WRAP_CONTENT));
		styleLabel(nameLabel);
		nameLabel.setText("Profile Name");
		nameSection.addView(nameLabel);

		nameInput = new EditText(getContext());
		nameInput.setSingleLine(true);
		nameInput.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// styleLabel is also applied to the EditTexts, giving them the same black, left-aligned
		// text at the form's size.
		styleLabel(nameInput);
		AppUtils.applyKeyFilter(nameInput);
		nameSection.addView(nameInput);
		contentLayout.addView(nameSection);

		LinearLayout userSection = new LinearLayout(getContext());
		userSection.setPadding(0, 0, 0, padding);

		userLabel = new TextView(getContext());
		userLabel.setLayoutParams(new LayoutParams(padding * 10, LayoutParams.WRAP_CONTENT));
		styleLabel(userLabel);
		userLabel.setText("User Name");
		userSection.addView(userLabel);

		userInput = new EditText(getContext());
		userInput.setSingleLine(true);
		styleLabel(userInput);
		userInput.setHint("USER");
		userInput.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		AppUtils.applyKeyFilter(userInput);
		userSection.addView(userInput);
		contentLayout.addView(userSection);

		LinearLayout passwordSection = new LinearLayout(getContext());
		passwordSection.setPadding(0, 0, 0, padding);

		passwordLabel = new TextView(getContext());
		passwordLabel.setLayoutParams(new LayoutParams(padding * 10, LayoutParams.WRAP_CONTENT));
		styleLabel(passwordLabel);
		passwordLabel.setText("Password");
		passwordSection.addView(passwordLabel);

		passwordInput = new EditText(getContext());
		passwordInput.setSingleLine(true);
		passwordInput.setHint("PASSWORD");
		passwordInput.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		styleLabel(passwordInput);
		passwordSection.addView(passwordInput);
		AppUtils.applyKeyFilter(passwordInput);
		contentLayout.addView(passwordSection);

		LinearLayout apnSection = new LinearLayout(getContext());
		apnSection.setPadding(0, 0, 0, padding);

		apnNameLabel = new TextView(getContext());
		apnNameLabel.setLayoutParams(new LayoutParams(padding * 10, LayoutParams.WRAP_CONTENT));
		apnNameLabel.setText("APN");
		styleLabel(apnNameLabel);
		apnSection.addView(apnNameLabel);

		apnNameInput = new EditText(getContext());
		apnNameInput.setSingleLine(true);
		apnNameInput.setHint("APN");
		apnNameInput.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		styleLabel(apnNameInput);
		AppUtils.applyKeyFilter(apnNameInput);
		apnSection.addView(apnNameInput);
		contentLayout.addView(apnSection);

		LinearLayout numberSection = new LinearLayout(getContext());
		numberSection.setPadding(0, 0, 0, padding);

		numberLabel = new TextView(getContext());
		numberLabel.setLayoutParams(new LayoutParams(padding * 10, LayoutParams.WRAP_CONTENT));
		styleLabel(numberLabel);
		numberLabel.setText("Number");
		numberSection.addView(numberLabel);

		numberInput = new EditText(getContext());
		numberInput.setSingleLine(true);
		numberInput.setHint("NUMBER");
		styleLabel(numberInput);
		numberInput.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		AppUtils.applyKeyFilter(numberInput);
		numberSection.addView(numberInput);
		contentLayout.addView(numberSection);

		// GONE removes these rows from the layout entirely. The input fields still exist, so
		// callers can still read them without null checks.
		if (AppUtils.isProd6600()) {
			apnSection.setVisibility(View.GONE);
			numberSection.setVisibility(View.GONE);
		}

		// Each of the five inputs gets the same grey hint color and a 32-character limit.
		nameInput.setHintTextColor(0xff666666);
		AppUtils.setMaxLength(nameInput, 32);

		userInput.setHintTextColor(0xff666666);
		AppUtils.setMaxLength(userInput, 32);

		passwordInput.setHintTextColor(0xff666666);
		AppUtils.setMaxLength(passwordInput, 32);

		apnNameInput.setHintTextColor(0xff666666);
		AppUtils.setMaxLength(apnNameInput, 32);

		numberInput.setHintTextColor(0xff666666);
		AppUtils.setMaxLength(numberInput, 32);
	}

	/**
	 * Reads the textSize field, so it must only be called after the constructor has stored the
	 * caller's size.
	 */
	private void styleLabel(TextView textView) {
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(textSize);
		textView.setGravity(Gravity.LEFT);
	}

	/**
	 * Disabled inputs get the same grey as the hints, and enabled inputs get black. The spinner is
	 * left as it is.
	 */
	public final void setInputsEnabled(boolean enabled) {
		if (!enabled) {
			nameInput.setTextColor(0xff666666);
			userInput.setTextColor(0xff666666);
			passwordInput.setTextColor(0xff666666);
			apnNameInput.setTextColor(0xff666666);
			numberInput.setTextColor(0xff666666);
		} else {
			nameInput.setTextColor(0xff000000);
			userInput.setTextColor(0xff000000);
			passwordInput.setTextColor(0xff000000);
			apnNameInput.setTextColor(0xff000000);
			numberInput.setTextColor(0xff000000);
		}

		nameInput.setEnabled(enabled);
		userInput.setEnabled(enabled);
		passwordInput.setEnabled(enabled);
		apnNameInput.setEnabled(enabled);
		numberInput.setEnabled(enabled);
	}
}
