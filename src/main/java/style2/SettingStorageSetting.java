/*
 * Builds the storage settings form (username, password, show-password toggle, storage mode
 * spinner, address row and APPLY button) and starts a background load under a please-wait dialog
 * as soon as the view is created. The static loadStatus and loadCached fill the widgets and
 * storageMode from either a status string or cached values. submit validates the fields and either
 * asks for confirmation or calls applyWithWait. The spinner's entry count depends on the product
 * check, so every index choice branches on modeAdapter.getSize().
 */
package style2;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.ResponseData;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.common.RowFactory;
import com.zennora.set.CachedSettings;
import com.zennora.set.SpinnerTextAdapter;
import com.zennora.set.advance.PortForwardRule;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SettingStorageSetting extends MTSCmnLayout_WithScroll implements ReloadListener //
{
	/**
	 * Static, so every instance shares it and each constructor overwrites it with the width
	 * measured for its own text size.
	 */
	public static int labelWidth = 20;
	/**
	 * MAC taken from the status; port forward rules only count as storage forwarding when their
	 * MAC equals it.
	 */
	String storageMac;
	/**
	 * Set by loadStatus to "0" (local, SD status "2"), "2" (both forward rules present) or "1"
	 * otherwise; submit compares it with "2" to detect leaving internet storage.
	 */
	String storageMode;

	@Override
	public final void onReload() {
	}

	boolean ready = true;
	int textSize = 15;
	/**
	 * Overwritten by loadCached with the mode it used, where an SD status of "2" forces "0".
	 */
	String savedStorageMode = "1";
	String savedSubMode = "1";

	public SettingStorageSetting(Context context) {
		super(context);

		// RowFactory.fitTextSize adjusts the starting size of 15 using a 25dp value and a sample
		// string, and the result is then used for every label, edit and spinner entry.
		textSize = RowFactory.fitTextSize(getContext(), textSize, AppUtils.dpToPx(getContext(), 25f), "-Storage Password:--Network-disconnected-");

		Paint p = new Paint();
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextSize(AppUtils.spToPx(getContext(), textSize));
		// Width is the bold text width of "Storage Password:" plus 10dp, rounded by adding 0.5
		// before the int cast; e.g. 120.3px text at density 2 gives 120.3 + 20 + 0.5 = 140.8, so
		// 140px.
		labelWidth = (int) (p.measureText("Storage Password:") + AppUtils.dpToPx(getContext(), 10f) + 0.5f);

		TextView textView;
		LinearLayout titleLayout;
		int padding = AppUtils.dpToPx(getContext(), 10f);
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setPadding(padding, padding, padding, padding);
		contentLayout.setLayoutParams(params);
		addView(contentLayout);

		titleLayout = new LinearLayout(getContext());
		titleLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(titleLayout);
		textView = new TextView(getContext());
		styleLabel(textView);
		textView.setFocusableInTouchMode(true);
		textView.setText("Storage Username");
		AppUtils.setLinearWidth(textView, labelWidth);
		titleLayout.addView(textView);
		usernameEdit = AppUtils.addEditText(titleLayout);
		styleLabel(usernameEdit);
		AppUtils.setMaxLength(usernameEdit, 32);
		contentLayout.addView(titleLayout);

		titleLayout = new LinearLayout(getContext());
		titleLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(titleLayout);
		textView = new TextView(getContext());
		styleLabel(textView);
		textView.setText("Storage Password");
		AppUtils.setLinearWidth(textView, labelWidth);
		titleLayout.addView(textView);
		passwordEdit = AppUtils.addEditText(titleLayout);
		styleLabel(passwordEdit);
		AppUtils.setMaxLength(passwordEdit, 32);
		AppUtils.setInputTypeSecure(passwordEdit, false);
		padding = AppUtils.dpToPx(getContext(), 10f);
		titleLayout.setPadding(0, padding, 0, 0);
		contentLayout.addView(titleLayout);

		titleLayout = new LinearLayout(getContext());
		titleLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(titleLayout);
		textView = new TextView(getContext());
		styleLabel(textView);
		textView.setText("");
		AppUtils.setLinearWidth(textView, labelWidth);
		titleLayout.addView(textView);
		CheckBox passwordCheckBox = new CheckBox(getContext());
		passwordCheckBox.setTextSize(textSize);
		passwordCheckBox.setText("Show Password");
		passwordCheckBox.setOnCheckedChangeListener(new PinSubmitTask(this));
		titleLayout.addView(passwordCheckBox);
		titleLayout.setPadding(0, padding, 0, 0);
		contentLayout.addView(titleLayout);

		titleLayout = new LinearLayout(getContext());
		titleLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
		AppUtils.setFullWidthWrap(titleLayout);
		textView = new TextView(getContext());
		styleLabel(textView);
		textView.setText("Storage Mode");
		AppUtils.setLinearWidth(textView, labelWidth);
		titleLayout.addView(textView);
		modeSpinner = new Spinner(getContext());
		modeSpinner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		titleLayout.addView(modeSpinner);
		ArrayList<String> optionStrings = new ArrayList<String>();
		// Only the LTE product gets the extra first entry, so positions shift by one: three
		// entries put WiFi at 1 and Internet at 2, two entries put them at 0 and 1.
		if (AppUtils.isProdLte())
			optionStrings.add("Local Storage");
		optionStrings.add("WiFi Storage");
		optionStrings.add("Internet Storage");
		modeAdapter = new SpinnerTextAdapter(optionStrings, textSize, getContext());
		modeSpinner.setAdapter(modeAdapter);
		if (AppUtils.isProdLte())
			modeSpinner.setOnItemSelectedListener(new StorageModeListener(this));
		titleLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10f), 0, 0);
		contentLayout.addView(titleLayout);

		// The returned list holds the row at index 0, its label at 1 and the value text at 2; the
		// casts below depend on that order.
		ArrayList views = RowFactory.createLabelRow(getContext(), labelWidth, "Storage Address", textSize);
		addressLayout = (LinearLayout) views.get(0);

		addressLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10f), 0, 0);
		contentLayout.addView(addressLayout);
		styleLabel((TextView) views.get(1));
		addressText = (TextView) views.get(2);
		styleLabel(addressText);

		if (AppUtils.isProd6600()) {
			textView = new TextView(getContext());
			styleLabel(textView);
			textView.setTextColor(Color.BLACK);
			textView.setText("Internet Storage: It will work with in the Acme network or Outside the Acme network (Depend upon network).\n\n" + "The URL is changed with the below condition, So please check the URL before sharing it or if it’s not work\n"
					+ "1.The network side would reallocate IP every after 24 hours connection\n" + "2.When you switch off and switch on device\n" + "3.When you disconnect and connect device through web gui\n\n"
					+ "This may charge your data usage for uploading and downloading");
			textView.setTextSize(13f);
			contentLayout.addView(textView);
			textView.setPadding(0, AppUtils.dpToPx(getContext(), 10f), 0, 0);
		}

		titleLayout = new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(titleLayout);
		titleLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10f), 0, 0);
		textView = AppContext.createButton(getContext());
		textView.setText("APPLY");
		AppUtils.setWrapContent(textView);
		titleLayout.setGravity(android.view.Gravity.RIGHT);
		titleLayout.addView(textView);
		contentLayout.addView(titleLayout);

		textView.setOnClickListener(new ApplyClickListener(this));

		// Dismissing first clears any dialog still showing, so only one please-wait dialog is up
		// while the load thread runs.
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));

		new Thread(new StorageLoadTask(SettingStorageSetting.this)).start();
	}

	@Override
	public final void setupActionBar(ActionBar actionBar) {
		actionBar.setTitle("Storage Settings");
	}

	public final void submit() {
		// Lengths are counted in UTF-8 bytes, not characters: "abcd" (4 bytes) is rejected, while
		// two 3-byte characters (6 bytes) pass. Username is checked first, so only one toast
		// shows.
		if (AppUtils.utf8Length(usernameEdit.getText().toString()) < 5) {
			Toast.makeText(getContext(), "Storage username too short", Toast.LENGTH_SHORT).show();
		} else if (AppUtils.utf8Length(passwordEdit.getText().toString()) < 5) {
			Toast.makeText(getContext(), "Storage password too short", Toast.LENGTH_SHORT).show();
		} else if (AppUtils.isProd6600()) {
			int count = modeAdapter.getSize();
			// The 6600 path only acts when the spinner has exactly two entries; with any other
			// count submit does nothing.
			if (count == 2) {
				// Moving from internet storage (storageMode "2") to position 0, WiFi storage in
				// the two-entry list, needs the user to confirm, because the message says a manual
				// power cycle is required; every other choice applies directly.
				if (modeSpinner.getSelectedItemPosition() == 0 && storageMode.equals("2")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
					builder.setMessage("After the operation, You need to power off&power on the device manually to take effect.Are you sure to continue?");
					builder.setPositiveButton(R.string.confirm, new ConfirmApplyListener(this));
					builder.setNegativeButton(R.string.cancel, new PinConfirmListener(SettingStorageSetting.this));
					builder.create().show();
				} else
					applyWithWait();
			}
		} else if (AppUtils.isProdLte()) {
			applyWithWait();
		}
	}

	private void styleLabel(TextView textView) {
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(textSize);
		textView.setGravity(android.view.Gravity.LEFT);
		if (textView instanceof EditText)
			textView.setSingleLine();
	}

	/** Fills the form from the device status; internet storage counts as active when ports 80 and 61726 are forwarded to this device. */
	static void loadStatus(SettingStorageSetting setting, String json) {
		String sdStatus = AppUtils.extractTag(json, "sd_st");
		AppUtils.extractTag(json, "usb_st");
		AppUtils.extractTag(json, "sd_exist");
		setting.storageMac = AppUtils.extractTag(json, "mac");
		// SD status "2" means local storage; position 0 is selected only when the list has the
		// local entry, otherwise the spinner keeps its selection.
		if (sdStatus.equals("2")) {
			if (setting.modeAdapter.getSize() > 2)
				setting.modeSpinner.setSelection(0, true);
			setting.storageMode = "0";
		} else {
			boolean forwarded = false;
			// Any value other than "0" counts as enabled. In that case only the first two parsed
			// rules are checked, and fewer than two means not forwarded.
			if (!AppUtils.extractTag(json, "pf_enable").equals("0")) {
				ResponseData response = new ResponseData();
				response.text = json;
				ArrayList<PortForwardRule> rules = new ArrayList<PortForwardRule>();
				PortForwardRule.parse(response, rules);
				if (rules.size() >= 2) {
					PortForwardRule webRule = rules.get(0);
					boolean webForwarded = webRule.mac.equals(setting.storageMac) && webRule.externalPort.equals("80") && webRule.internalPort.equals("80");
					PortForwardRule storageRule = rules.get(1);
					forwarded = webForwarded && storageRule.mac.equals(setting.storageMac) && storageRule.externalPort.equals("61726") && storageRule.internalPort.equals("61726");
				}
			}
			// Example: with three entries and both rules matching, position 2 (Internet) is
			// chosen; with two entries the same case picks position 1, which is also Internet.
			if (forwarded) {
				if (setting.modeAdapter.getSize() > 2)
					setting.modeSpinner.setSelection(2, true);
				else
					setting.modeSpinner.setSelection(1, true);
				setting.storageMode = "2";
			} else {
				if (setting.modeAdapter.getSize() > 2)
					setting.modeSpinner.setSelection(1, true);
				else
					setting.modeSpinner.setSelection(0, true);
				setting.storageMode = "1";
			}
		}
		String username = AppUtils.extractTag(json, "rlogin_username");
		String password = AppUtils.extractTag(json, "rlogin_pwd");
		setting.usernameEdit.setText(username);
		setting.passwordEdit.setText(password);
		if (setting.storageMode.equals("2")) {
			String wanIp = AppUtils.extractTag(json, "wan_ip");
			if (!wanIp.equals("-"))
				setting.addressText.setText("http://" + wanIp);
			else
				setting.addressText.setText("Network disconnected");
		} else {
			setting.addressLayout.setVisibility(View.GONE);
		}
	}

	/** Fills the form from already known values instead of a fresh status. */
	static void loadCached(SettingStorageSetting setting, String sdStatus, String subMode, String wanIp, String mode) {
		if (CachedSettings.storageUsername != null)
			setting.usernameEdit.setText(CachedSettings.storageUsername);
		if (CachedSettings.storagePassword != null)
			setting.passwordEdit.setText(CachedSettings.storagePassword);
		if (sdStatus.equals("2")) {
			setting.ready = true;
			setting.modeSpinner.setSelection(0, true);
			mode = "0";
		} else {
			try {
				// The mode string is used directly as a spinner position, so "2" selects the third
				// entry. A non-numeric mode is caught and printed, leaving the selection and ready
				// unchanged.
				int position = Integer.valueOf(mode);
				setting.ready = true;
				setting.modeSpinner.setSelection(position, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (mode.equals("2")) {
			// Both "-" and "-1" count as no WAN address here, while loadStatus only checks "-".
			if (!wanIp.equals("-") && !wanIp.equals("-1"))
				setting.addressText.setText("http://" + wanIp);
			else
				setting.addressText.setText("Network disconnected");
		} else {
			setting.addressLayout.setVisibility(View.GONE);
		}
		setting.savedStorageMode = mode;
		setting.savedSubMode = subMode;
	}

	/**
	 * Shows the please-wait dialog, then runs the apply work on a new thread so the UI thread is
	 * not blocked.
	 */
	public final void applyWithWait() {

		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		new Thread(new PinCancelListener(SettingStorageSetting.this)).start();
	}

	LinearLayout contentLayout;
	EditText usernameEdit;
	EditText passwordEdit;
	android.widget.Spinner modeSpinner;
	SpinnerTextAdapter modeAdapter;
	LinearLayout addressLayout;
	TextView addressText;
}
