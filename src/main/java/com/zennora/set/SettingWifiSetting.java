/*
 * Builds a Wi-Fi settings form as rows of label plus control inside a margined container, then
 * leaves showWifiSettings to fill it from the codes passed in and from the static
 * BasicSettingsCache fields. showWifiSettings translates device codes to spinner positions. The
 * channel and security spinners get their adapters and listeners only on the first call that finds
 * cached data for them. validateAndApply checks SSID and key lengths before asking for
 * confirmation. The constructor and refresh each show a please-wait dialog and hand the rest to a
 * background thread (TipHideRunnable or WifiSettingSaver).
 */
package com.zennora.set;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.pages.other.SettingsManager;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.style.AppContext;
import com.sydalia.ui.common.RowFactory;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SettingWifiSetting extends LinearLayout
  implements ReloadListener
{
  /**
   * Vertical holder for every row; the view itself has only this one child, inset by 10dp on each
   * side.
   */
  LinearLayout container;
  Spinner channelSpinner;
  Spinner securitySpinner;
  Spinner wpaSpinner;
  Spinner wlanModeSpinner;
  Spinner maxUserSpinner;
  Spinner spareSpinner;
  EditText ssidEdit;
  EditText keyEdit;
  RadioGroup wifiModuleGroup;
  RadioButton wifiDisableButton;
  RadioButton wifiEnableButton;
  RadioGroup broadcastGroup;
  RadioButton broadcastDisableButton;
  RadioButton broadcastEnableButton;
  SpinnerTextAdapter channelAdapter;
  SpinnerTextAdapter wpaAdapter;
  SpinnerTextAdapter wlanModeAdapter;
  SpinnerTextAdapter maxUserAdapter;
  SpinnerTextAdapter securityAdapter;
  LinearLayout wpaLayout;
  LinearLayout keyLayout;
  LinearLayout showKeyLayout;
  SettingsManager pageHelper;
  /**
   * Static, so each constructor call overwrites it with a width measured at that instance's text
   * size; the starting 20 applies only before the first construction.
   */
  public static int labelWidth = 20;
  /**
   * Starting value handed to initTextSize, whose result replaces it before any row is built; every
   * control uses the final value.
   */
  int textSize = 15;

  public SettingWifiSetting(Context context) {
    super(context);
    this.pageHelper = SettingsManager.getInstance(context);
    // Must run before the label measurement below, which reads textSize.
    initTextSize();

    Paint paint = new Paint();
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    paint.setTextSize(AppUtils.spToPx(getContext(), this.textSize));
    // Bold width of the "SSID Broadcast: " text plus 10dp, rounded to the nearest pixel; e.g. a
    // 130.3px measure plus 20px (10dp at density 2) gives (int)150.8 = 150.
    labelWidth = (int)(paint.measureText("SSID Broadcast: ") + AppUtils.dpToPx(getContext(), 10) + 0.5F);
    int padding = AppUtils.dpToPx(getContext(), 10);

    setOrientation(VERTICAL);

    this.container = new LinearLayout(getContext());

    this.container.setOrientation(VERTICAL);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    params.setMargins(padding, padding, padding, padding);
    this.container.setLayoutParams(params);
    addView(this.container);

    LinearLayout layout = new LinearLayout(getContext());
    layout.setGravity(Gravity.CENTER_VERTICAL);
    AppUtils.setFullWidthWrap(layout);
    TextView textView = new TextView(getContext());
    styleTextView(textView);
    textView.setText("Name(SSID)");
    AppUtils.setLinearWidth(textView, labelWidth);
    layout.addView(textView);
    textView.setFocusableInTouchMode(true);
    this.ssidEdit = AppUtils.addEditText(layout);
    AppUtils.setMaxLength(this.ssidEdit, 32);
    AppUtils.applyKeyFilter(this.ssidEdit);
    styleTextView(this.ssidEdit);
    this.container.addView(layout);

    layout = new LinearLayout(getContext());
    layout.setGravity(Gravity.CENTER_VERTICAL);
    AppUtils.setFullWidthWrap(layout);
    textView = new TextView(getContext());
    styleTextView(textView);
    textView.setText("Channel");
    AppUtils.setLinearWidth(textView, labelWidth);
    layout.addView(textView);
    // Left without an adapter here; showWifiSettings supplies the Auto and 1–11 list once a
    // channel is cached.
    this.channelSpinner = new Spinner(getContext());
    this.channelSpinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    layout.addView(this.channelSpinner);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    this.container.addView(layout);

    layout = new LinearLayout(getContext());
    layout.setGravity(Gravity.CENTER_VERTICAL);
    AppUtils.setFullWidthWrap(layout);
    textView = new TextView(getContext());
    styleTextView(textView);
    textView.setText("Security Mode");
    AppUtils.setLinearWidth(textView, labelWidth);
    layout.addView(textView);
    // Also left without an adapter until showWifiSettings finds a cached security mode.
    this.securitySpinner = new Spinner(getContext());
    this.securitySpinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    layout.addView(this.securitySpinner);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    this.container.addView(layout);

    // The returned list is read by position: 0 row layout, 1 label, 2 spinner.
    ArrayList list = RowFactory.createSpinnerRow(getContext(), labelWidth, "WPA Option", this.textSize);
    layout = (LinearLayout)list.get(0);
    this.wpaLayout = layout;
    textView = (TextView)list.get(1);
    styleTextView(textView);
    this.wpaSpinner = ((Spinner)list.get(2));
    // Positions 0–2 here correspond to device WPA codes 1–3 as translated in showWifiSettings.
    ArrayList spinnerOptions = new ArrayList();
    spinnerOptions.add("TKIP");
    spinnerOptions.add("AES");
    spinnerOptions.add("AES+TKIP");
    this.wpaAdapter = new SpinnerTextAdapter(spinnerOptions, this.textSize, getContext());
    this.wpaSpinner.setAdapter(this.wpaAdapter);
    this.wpaSpinner.setSelection(0, true);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    this.container.addView(layout);

    layout = new LinearLayout(getContext());
    // keyLayout and showKeyLayout are hidden by showWifiSettings when the security code is 0 and
    // shown for any other code.
    this.keyLayout = layout;
    layout.setGravity(Gravity.CENTER_VERTICAL);
    AppUtils.setFullWidthWrap(layout);
    textView = new TextView(getContext());
    styleTextView(textView);
    textView.setText("Wi-Fi Key");
    AppUtils.setLinearWidth(textView, labelWidth);
    layout.addView(textView);
    this.keyEdit = AppUtils.addEditText(layout);
    styleTextView(this.keyEdit);
    AppUtils.applyKeyFilter(this.keyEdit);
    // The key starts masked; the Show Wi-Fi Key checkbox below is wired to ShowKeyCheckListener.
    AppUtils.setPasswordVisible(this.keyEdit, false);
    AppUtils.setMaxLength(this.keyEdit, 32);
    padding = AppUtils.dpToPx(getContext(), 10);
    layout.setPadding(0, padding, 0, 0);
    this.container.addView(layout);

    layout = new LinearLayout(getContext());
    this.showKeyLayout = layout;
    layout.setGravity(Gravity.CENTER_VERTICAL);
    AppUtils.setFullWidthWrap(layout);
    TextView keyLabel = new TextView(getContext());
    styleTextView(keyLabel);
    // A blank label of labelWidth keeps the checkbox lined up under the input column.
    keyLabel.setText("");
    AppUtils.setLinearWidth(keyLabel, labelWidth);
    layout.addView(keyLabel);
    CheckBox keyButton = new CheckBox(getContext());
    keyButton.setTextSize(this.textSize);
    styleTextView(keyButton);
    keyButton.setText("Show Wi-Fi Key");
    keyButton.setOnCheckedChangeListener(new ShowKeyCheckListener(this));
    layout.addView(keyButton);
    layout.setPadding(0, padding, 0, 0);
    this.container.addView(layout);

    // List positions: 0 row, 1 label, 2 group, 3 Disable button, 4 Enable button.
    list = RowFactory.createRadioRow(getContext(), labelWidth, "Wi-Fi Module", "Disable", "Enable", this.textSize);
    layout = (LinearLayout)list.get(0);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    textView = (TextView)list.get(1);
    styleTextView(textView);
    this.wifiModuleGroup = ((RadioGroup)list.get(2));
    this.wifiDisableButton = ((RadioButton)list.get(3));
    this.wifiEnableButton = ((RadioButton)list.get(4));
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    this.container.addView(layout);
    layout = new LinearLayout(getContext());
    layout.setGravity(Gravity.CENTER_VERTICAL);
    AppUtils.setFullWidthWrap(layout);
    textView = new TextView(getContext());
    styleTextView(textView);
    textView.setText("SSID Broadcast");
    AppUtils.setLinearWidth(textView, labelWidth);
    layout.addView(textView);
    this.broadcastGroup = new RadioGroup(getContext());
    AppUtils.setFullWidthWrap(this.broadcastGroup);
    this.broadcastGroup.setOrientation(HORIZONTAL);

    this.broadcastDisableButton = new RadioButton(getContext());
    this.broadcastDisableButton.setTextSize(this.textSize);
    this.broadcastDisableButton.setText("Disable");
    // Each button gets width 0 and weight 1 against the group's weight sum of 2, so the two share
    // the row equally.
    this.broadcastDisableButton.setLayoutParams(new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0F));
    this.broadcastGroup.addView(this.broadcastDisableButton);

    this.broadcastEnableButton = new RadioButton(getContext());
    this.broadcastEnableButton.setTextSize(this.textSize);
    this.broadcastEnableButton.setText("Enable");
    this.broadcastEnableButton.setLayoutParams(new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0F));
    this.broadcastGroup.addView(this.broadcastEnableButton);

    this.broadcastGroup.setWeightSum(2.0F);
    layout.addView(this.broadcastGroup);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    this.container.addView(layout);

    list = RowFactory.createSpinnerRow(getContext(), labelWidth, "WLAN Mode", this.textSize);
    layout = (LinearLayout)list.get(0);
    textView = (TextView)list.get(1);
    styleTextView(textView);
    this.wlanModeSpinner = ((Spinner)list.get(2));
    spinnerOptions = new ArrayList();
    spinnerOptions.add("AP");
    spinnerOptions.add("WDS");
    spinnerOptions.add("AP+WDS");
    this.wlanModeAdapter = new SpinnerTextAdapter(spinnerOptions, this.textSize, getContext());
    this.wlanModeSpinner.setAdapter(this.wlanModeAdapter);
    this.wlanModeSpinner.setSelection(0, true);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    // The row is added hidden, yet showWifiSettings still sets this spinner's selection from the
    // wlanMode code.
    layout.setVisibility(GONE);
    this.container.addView(layout);
    addMaxUserRow();

    layout = new LinearLayout(getContext());
    AppUtils.setFullWidthWrap(layout);
    TextView button = AppContext.createButton(getContext());
    button.setText("APPLY");
    AppUtils.setWrapContent(button);
    layout.setGravity(Gravity.RIGHT);
    layout.addView(button);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    this.container.addView(layout);
    button.setOnClickListener(new ApplyClickListener(this));
    // The constructor returns right after starting TipHideRunnable on a new thread, with the
    // please-wait dialog still showing.
    LoadingDialog.dismiss();
    LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
	new Thread(new TipHideRunnable(this)).start();
  }

  /**
   * Black text at textSize; EditTexts are also forced to a single line.
   */
  private void styleTextView(TextView view)
  {
    view.setTextColor(Color.BLACK);
    view.setTextSize(this.textSize);
    if ((view instanceof EditText))
      view.setSingleLine();
  }

  /**
   * wifiModule must be non-null because equals is called on it; "1" checks Enable and anything
   * else checks Disable. Each numeric parse has its own try, so a bad wlanMode or maxUser only
   * leaves that one spinner unchanged.
   */
  void showWifiSettings(String wifiModule, String wlanMode, String maxUser)
  {
    if (wifiModule.equals("1")) {
      this.wifiEnableButton.setChecked(true);
    } else {
      this.wifiDisableButton.setChecked(true);
    }
    try {
      // device codes 0, 2 and 3 map to spinner positions 0, 1 and 2
      int mode = Integer.valueOf(wlanMode);
      // Any other number, such as 1 or 5, falls to position 0; non-numeric text throws and is
      // caught.
      if (mode == 2) {
        mode = 1;
      } else if (mode == 3) {
        mode = 2;
      } else {
        mode = 0;
      }
      this.wlanModeSpinner.setSelection(mode, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      int users = Integer.valueOf(maxUser);
      // The spinner holds 1–31 at positions 0–30, so "8" selects position 7. Zero, negative
      // numbers and values over 31 fall back to 1, which is position 0.
      if (users <= 0 || users > 31) {
        users = 1;
      }
      this.maxUserSpinner.setSelection(users - 1, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (BasicSettingsCache.ssid != null) {
      this.ssidEdit.setText(BasicSettingsCache.ssid);
    }
    // Built only once: after channelAdapter is set, later calls skip this block, so a changed
    // cached channel is not reselected.
    if ((this.channelAdapter == null) && (BasicSettingsCache.channel != null)) {
      ArrayList spinnerOptions = new ArrayList();
      spinnerOptions.add("Auto");
      for (int i = 1; i < 12; i += 1) {
        spinnerOptions.add(String.valueOf(i));
      }
      this.channelAdapter = new SpinnerTextAdapter(spinnerOptions, this.textSize, getContext());
      this.channelSpinner.setAdapter(this.channelAdapter);
      this.channelSpinner.setOnItemSelectedListener(new ChannelSelectedListener(this));
      try {
        int channel = Integer.valueOf(BasicSettingsCache.channel);
        // The channel number is used directly as the position, since position 0 is Auto and
        // position n holds n; e.g. 6 selects "6", 0 selects Auto, and anything above 11 falls back
        // to Auto.
        this.channelSpinner.setSelection(channel > 11 ? 0 : channel, true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The same once-only rule as the channel block; positions 0–4 line up with security codes 0–4.
    if ((this.securityAdapter == null) && (BasicSettingsCache.secMode != null)) {
      ArrayList spinnerOptions = new ArrayList();
      spinnerOptions.add("Disabled");
      spinnerOptions.add("WEP");
      spinnerOptions.add("WPA-PSK");
      spinnerOptions.add("WPA2-PSK");
      spinnerOptions.add("WPA-PSK/WPA2-PSK");
      this.securityAdapter = new SpinnerTextAdapter(spinnerOptions, this.textSize, getContext());
      this.securitySpinner.setAdapter(this.securityAdapter);
      this.securitySpinner.setOnItemSelectedListener(new SecuritySelectedListener(this));
      try {
        String securityMode = BasicSettingsCache.secMode;
        String wpaOptionValue = BasicSettingsCache.wpaMode;
        int security = Integer.valueOf(securityMode);
        // Code 0 (Disabled) hides both key rows; any other code shows them.
        if (security == 0) {
          this.securitySpinner.setSelection(0, true);
          this.keyLayout.setVisibility(GONE);
          this.showKeyLayout.setVisibility(GONE);
        } else {
          this.keyLayout.setVisibility(VISIBLE);
          this.showKeyLayout.setVisibility(VISIBLE);
          // Codes 1–4 select the matching position, e.g. 3 selects WPA2-PSK; codes above 4 select
          // position 0.
          this.securitySpinner.setSelection(security > 4 ? 0 : security, true);
        }
        // Runs in the same try as the security parse, so a non-numeric or null secMode also skips
        // the WPA selection.
        int wpaOption = Integer.valueOf(wpaOptionValue);
        // Codes 1–3 become positions 0–2, so 2 gives AES; codes above 3 and codes of 0 or below
        // both end at position 2, AES+TKIP.
        if (wpaOption > 3) {
          wpaOption = 2;
        } else {
          wpaOption--;
        }
        this.wpaSpinner.setSelection(wpaOption < 0 ? 2 : wpaOption, true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (BasicSettingsCache.wifiKey != null) {
      this.keyEdit.setText(BasicSettingsCache.wifiKey);
    }
    // A null cached value leaves both broadcast buttons as they were; "1" selects Enable and
    // anything else selects Disable.
    if (BasicSettingsCache.broadcast != null) {
      if (BasicSettingsCache.broadcast.equals("1")) {
        this.broadcastEnableButton.setChecked(true);
      } else {
        this.broadcastDisableButton.setChecked(true);
      }
    }
  }

  /**
   * Builds the Max User row with entries "1" to "31" at positions 0 to 30, first entry selected;
   * showWifiSettings relies on this offset of one.
   */
  private void addMaxUserRow()
  {
    ArrayList list = RowFactory.createSpinnerRow(getContext(), labelWidth, "Max User", this.textSize);
    LinearLayout layout = (LinearLayout)list.get(0);
    TextView textView =(TextView)list.get(1);

    styleTextView(textView);
    this.maxUserSpinner = ((Spinner)list.get(2));
    ArrayList spinnerOptions = new ArrayList();
    for (int i = 1; i < 32; i += 1) {
      spinnerOptions.add(String.valueOf(i));
    }
    this.maxUserAdapter = new SpinnerTextAdapter(spinnerOptions,
      this.textSize, getContext());
    this.maxUserSpinner.setAdapter(this.maxUserAdapter);
    this.maxUserSpinner.setSelection(0, true);
    layout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
    this.container.addView(layout);
  }

  /**
   * Shows the please-wait dialog and runs WifiSettingSaver on a new thread, so the caller is not
   * blocked.
   */
  public final void refresh() {
    LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
    new Thread(new WifiSettingSaver(this)).start();
  }

  @Override
  public final void onReload() {
  }

  private void initTextSize()
  {
    // The result replaces textSize; the 25dp value and the sample row text are the inputs
    // RowFactory.computeTextSize works from.
    this.textSize = RowFactory.computeTextSize(getContext(), this.textSize,
      AppUtils.dpToPx(getContext(), 25), "-SSID Broadcast:     Disable-----Enable---");
  }

  /**
   * Checks run in order and stop at the first failure with a toast. The confirmation dialog, whose
   * confirm button goes to ReloadClickListener, appears only once all checks pass.
   */
  public final void validateAndApply() {
    // The SSID needs a length of at least 4 as AppUtils.utf8Length counts it, e.g. "abc" fails and
    // "abcd" passes.
    if (AppUtils.utf8Length(this.ssidEdit.getText().toString()) < 4) {
      Toast.makeText(getContext(), "ssid too short", Toast.LENGTH_SHORT).show();
      return;
    }
    int keyLength;
    // Position 1 is WEP, whose key length must be 5 or 13: "abcde" passes and "abcdef" is refused.
    if (this.securitySpinner.getSelectedItemPosition() == 1) {
      keyLength = AppUtils.utf8Length(this.keyEdit.getText().toString());
      if ((keyLength != 5) && (keyLength != 13)) {
        Toast.makeText(getContext(), "KEY WEP length must be 5 or 13", Toast.LENGTH_SHORT).show();
        return;
      }
    }
    // Positions 2–4 are the WPA variants, which need at least 8; position 0, Disabled, skips the
    // key checks entirely.
    if (this.securitySpinner.getSelectedItemPosition() > 1) {
      if (AppUtils.utf8Length(this.keyEdit.getText().toString()) < 8) {
    	String minKeySize = "8";
        Toast.makeText(getContext(), "KEY too short(Minimum " + minKeySize + " characters).", Toast.LENGTH_SHORT).show();
        return;
      }
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

    builder.setMessage("The Wi-Fi module will be reset, it will cause the Wi-Fi disconnection.Sure to continue?").
      setPositiveButton(R.string.confirm, new ReloadClickListener(this)).
      setNegativeButton(R.string.cancel, new NoOpClickListener(this)).
      create().show();
  }
}
