/*
 * Builds the WPS settings screen as a vertical stack inside a margined frame. The stack holds an
 * intro text, an enable/disable radio row with an APPLY button, a push-button (PBC) row whose
 * START opens a countdown dialog, and a PIN field whose START button checks the WPS checksum
 * before submitting. The constructor starts a config fetch and a state-fetch thread behind a
 * loading dialog. showWpsState sets the radios and PIN controls from a state string. Clicks on the
 * three buttons are routed through the one onClick.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.BooleanHolder;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ActionButton;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.theme.AppContext;
import com.sydalia.ui.common.RowFactory;
import com.pages.other.SettingsManager;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SetWPSLayout extends LinearLayout
  implements View.OnClickListener, ReloadListener
{
  /**
   * Static, so every instance shares it and each constructor overwrites it. All three labelled
   * rows use it, so their labels line up.
   */
  public static int labelWidth = 20;
  ActionButton applyButton;
  ActionButton startButton;
  EditText pinEdit;
  ActionButton pinSubmitButton;
  FrameLayout rootFrame;
  LinearLayout contentLayout;
  int noticeTextSize = 13;
  int buttonTextSize = 15;
  RadioButton wpsEnableButton;
  RadioButton wpsDisableButton;
  RadioGroup wpsRadioGroup;
  /**
   * Colour handed to setActive for the inactive PIN button.
   */
  int disabledColor = -3750202;

  public SetWPSLayout(Context context) {
    super(context);

    Paint labelPaint = new Paint();
    labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
    labelPaint.setTextSize(AppUtils.spToPx(getContext(), this.buttonTextSize));

    // Bold width of "WPS   " at buttonTextSize, plus 10 dp, rounded to the nearest pixel by the
    // +0.5 before the int cast. Example: 60.3 px text plus 20 px at 2x density gives 80.
    labelWidth = ((int)(labelPaint.measureText("WPS   ") + AppUtils.dpToPx(getContext(), 10.0F) + 0.5F));

    setOrientation(LinearLayout.VERTICAL);
    int margin = AppUtils.dpToPx(getContext(), 10.0F);
    // rootFrame holds contentHolder, which holds contentLayout with 10 dp margins on every side;
    // all rows are added to contentLayout.
    this.rootFrame = new FrameLayout(context);
    FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.rootFrame.setLayoutParams(rootParams);
    addView(this.rootFrame);

    this.contentLayout = new LinearLayout(getContext());
    this.contentLayout.setOrientation(LinearLayout.VERTICAL);

    LinearLayout contentHolder = new LinearLayout(getContext());
    FrameLayout.LayoutParams holderParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.rootFrame.addView(contentHolder, holderParams);

    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    contentParams.setMargins(margin, margin, margin, margin);
    this.contentLayout.setLayoutParams(contentParams);

    contentHolder.addView(this.contentLayout);

    TextView introView = new TextView(getContext());
    // The intro text is the first focusable view, so making it focusable in touch mode lets it
    // take the initial focus ahead of the PIN field.
    introView.setFocusableInTouchMode(true);
    introView.setText("Wi-Fi Protected Setup(WPS) is a special way to connect WiFi,the AP and the client can automatically for security settings, you can simply press the button or enter the PIN.");
    introView.setTextColor(Color.BLACK);
    introView.setTextSize(this.noticeTextSize);
    this.contentLayout.addView(introView);

    ArrayList wpsRowViews = RowFactory.createRadioRow(getContext(), labelWidth, "WPS", "Disable", "Enable", this.buttonTextSize);
    // The casts rely on RowFactory's fixed order: index 0 is the row, 2 the RadioGroup, and 3 and
    // 4 the Disable and Enable buttons.
    LinearLayout wpsRow = (LinearLayout)wpsRowViews.get(0);
    wpsRow.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, 0);
    this.contentLayout.addView(wpsRow);

    this.wpsRadioGroup = ((RadioGroup)wpsRowViews.get(2));

    this.wpsDisableButton = ((RadioButton)wpsRowViews.get(3));
    styleText(this.wpsDisableButton);
    this.wpsEnableButton = ((RadioButton)wpsRowViews.get(4));
    styleText(this.wpsEnableButton);

    TextView noticeView = new TextView(getContext());
    noticeView.setFocusableInTouchMode(true);
    noticeView.setText("Notice:The function of WPS only support the WIFI Security Mode as follows:Disabled,WPA2-PSK,WPA-PSK/WPA2-PSK and only support the WPA Option as follows:AES,AES+TKIP.");
    noticeView.setTextColor(Color.BLACK);
    noticeView.setTextSize(this.noticeTextSize);
    noticeView.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, 0);
    this.contentLayout.addView(noticeView);

    int applyPadding = AppUtils.dpToPx(getContext(), 10.0F);
    LinearLayout applyRow = new LinearLayout(getContext());
    applyRow.setPadding(0, applyPadding, 0, applyPadding);
    // Gravity.RIGHT makes the button sit at the right edge of its row.
    applyRow.setGravity(Gravity.RIGHT);
    this.applyButton = AppContext.createButton(getContext());
    this.applyButton.setOnClickListener(this);
    this.applyButton.setTextSize(this.buttonTextSize);
    this.applyButton.setText("APPLY");
    applyRow.addView(this.applyButton);
    this.contentLayout.addView(applyRow);

    LinearLayout topDivider = new LinearLayout(getContext());
    topDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 1.0F)));
    topDivider.setBackgroundColor(Color.BLACK);
    this.contentLayout.addView(topDivider);

    ArrayList pbcRowViews = RowFactory.createTextRow(getContext(), labelWidth, "PBC", this.buttonTextSize);
    LinearLayout pbcRow = (LinearLayout)pbcRowViews.get(0);
    pbcRow.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, 0);
    this.contentLayout.addView(pbcRow);

    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

    TextView pbcHintView = (TextView)pbcRowViews.get(2);
    pbcHintView.setText("Click Button to Start/Stop PBC,Duration:120s");
    pbcHintView.setTextColor(Color.BLACK);
    // Space left for the hint: screen width, minus 20 dp for the two 10 dp margins, minus
    // labelWidth. Example: 1080 px at 3x density leaves 1020 px minus labelWidth.
    int pbcTextWidth = displayMetrics.widthPixels - AppUtils.dpToPx(getContext(), 20.0F) - labelWidth;

    // The sample text carries two extra trailing spaces, so the size is fitted with a little
    // slack.
    pbcHintView.setTextSize(RowFactory.fitTextSize(getContext(), this.buttonTextSize, pbcTextWidth, "Click Button to Start/Stop PBC,Duration:120s  "));

    int startPadding = AppUtils.dpToPx(getContext(), 10.0F);
    LinearLayout startRow = new LinearLayout(getContext());
    startRow.setPadding(0, startPadding, 0, startPadding);
    startRow.setGravity(Gravity.RIGHT);
    this.startButton = AppContext.createButton(getContext());
    this.startButton.setOnClickListener(this);
    this.startButton.setTextSize(this.buttonTextSize);
    this.startButton.setText("START");
    startRow.addView(this.startButton);
    this.contentLayout.addView(startRow);

    LinearLayout pinDivider = new LinearLayout(getContext());
    pinDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 1.0F)));
    pinDivider.setBackgroundColor(Color.BLACK);
    this.contentLayout.addView(pinDivider);

    ArrayList pinRowViews = RowFactory.createEditRow(getContext(), labelWidth, "PIN", this.buttonTextSize);
    LinearLayout pinRow = (LinearLayout)pinRowViews.get(0);
    pinRow.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, 0);
    this.contentLayout.addView(pinRow);

    // Index 2 of the edit row is the EditText.
    this.pinEdit = ((EditText)pinRowViews.get(2));
    styleText(this.pinEdit);
    this.pinEdit.setHint("PIN");
    // A numeric keyboard keeps the text parseable by the checksum code in onClick.
    this.pinEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    // PinLengthWatcher receives this layout and reacts to each PIN edit.
    this.pinEdit.addTextChangedListener(new PinLengthWatcher(this));

    int pinPadding = AppUtils.dpToPx(getContext(), 10.0F);
    LinearLayout pinButtonRow = new LinearLayout(getContext());
    pinButtonRow.setPadding(0, pinPadding, 0, pinPadding);
    pinButtonRow.setGravity(Gravity.RIGHT);
    this.pinSubmitButton = AppContext.createButton(getContext());
    this.pinSubmitButton.setOnClickListener(this);
    this.pinSubmitButton.setTextSize(this.buttonTextSize);
    this.pinSubmitButton.setText("START");
    // The PIN START button begins inactive and is switched on only by code such as showWpsState
    // once a 4- or 8-digit PIN is present.
    this.pinSubmitButton.setActive(false, this.disabledColor);
    pinButtonRow.addView(this.pinSubmitButton);
    this.contentLayout.addView(pinButtonRow);

    // Two loads start here: the config fetch reports to PageLoadCallback, and the WpsStateFetcher
    // thread runs in parallel while the loading dialog is up.
    SettingsManager.getInstance(getContext()).fetchConfig(new PageLoadCallback(this));

    // dismiss is called before show, so this screen opens its own loading dialog.
    LoadingDialog.dismiss();
    LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));

    new Thread(new WpsStateFetcher(this)).start();
  }

  public static void showStopDialog(Context context)
  {
    // startFinished starts false and is given to both the start thread and the poll thread.
    final BooleanHolder startFinished = new BooleanHolder();
    startFinished.enabled = false;
    // The start request runs on its own thread, so the dialog is built and shown without waiting
    // for it.
    Thread startThread = new Thread(new WpsStartRunnable(startFinished));
    startThread.start();

    // stopFlag starts false and is shared by the STOP listener, the countdown thread and the poll
    // thread.
    final BooleanHolder stopFlag = new BooleanHolder();
    stopFlag.enabled = false;
    int padding = AppUtils.dpToPx(context, 10.0F);

    LinearLayout dialogLayout = new LinearLayout(context);
    dialogLayout.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
    dialogLayout.setOrientation(LinearLayout.VERTICAL);
    dialogLayout.setGravity(Gravity.CENTER);

    TextView countdownView = new TextView(context);
    AppUtils.setFullWidthWrap(countdownView);
    countdownView.setGravity(Gravity.CENTER);
    countdownView.setTextSize(15.0F);
    countdownView.setTextColor(Color.BLACK);
    countdownView.setPadding(0, padding, 0, padding);
    ActionButton stopButton = AppContext.createButton(context);

    AppUtils.setFullWidthWrap(stopButton).setMargins(padding, 0, padding, padding);
    stopButton.setText("STOP");

    dialogLayout.addView(countdownView);
    dialogLayout.addView(stopButton);

    AlertDialog dialog = new AlertDialog.Builder(context).create();
    // Not cancelable, so the back key and outside touches leave it open. The STOP listener and
    // both threads receive the dialog.
    dialog.setCancelable(false);
    dialog.setView(dialogLayout);
    dialog.show();

    // Attached after show. The listener gets the dialog and stopFlag.
    stopButton.setOnClickListener(new WpsStopClickListener(dialog, stopFlag));

    // Writes into countdownView from a separate thread, alongside the poll thread started below.
    Thread countdownThread = new Thread(new WpsCountdownRunnable(stopFlag, context, countdownView, dialog));
    countdownThread.start();

    Thread pollThread = new Thread(new WpsEndPollRunnable(stopFlag, startFinished, context, dialog));
    pollThread.start();
  }

  // "0" means WPS is disabled; the PIN button is active only for a 4 or 8 digit PIN
  static void showWpsState(SetWPSLayout layout, String state)
  {
    // state must be non-null; any value other than "0" is treated as enabled.
    if (state.equals("0")) {
      layout.wpsDisableButton.setChecked(true);
      layout.pinEdit.setEnabled(false);
    } else {
      layout.wpsEnableButton.setChecked(true);
      // The PIN field follows the Enable radio's own enabled state, so a disabled radio keeps the
      // PIN locked even when the state is not "0".
      layout.pinEdit.setEnabled(layout.wpsEnableButton.isEnabled());
      int pinLength = layout.pinEdit.getText().toString().length();
      // Example: state "1" with "1234" typed activates the button. Seven digits fall through to
      // the inactive call below.
      if ((pinLength == 4) || (pinLength == 8)) {
        layout.pinSubmitButton.setActive(true, layout.disabledColor);
        return;
      }
    }
    layout.pinSubmitButton.setActive(false, layout.disabledColor);
  }

  @Override
  public void onClick(View view)
  {
    if (view == this.applyButton) {
      // The restart warning and loading dialog appear first; RestartTask then runs on its own
      // thread with this layout.
      Toast.makeText(getContext(), "Wifi would restart.Please take care.", Toast.LENGTH_LONG).show();
      LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
      new Thread(new RestartTask(this)).start();
    }
    else if (view == this.pinSubmitButton) {
      // The length check below uses this string, not the parsed number, so "0123" still counts as
      // 4 digits although it parses to 123.
      String pin = this.pinEdit.getText().toString();
      try
      {
        // Empty or non-numeric text throws here and is caught below, so nothing is submitted. A
        // 4-digit PIN carries no checksum digit and always passes.
        int pinValue = Integer.valueOf(pin).intValue();
        // WPS PIN checksum: digits weighted 3,1,3,1,... must sum to a multiple of 10
        int checksum = 0 + 3 * (pinValue / 10000000 % 10) + 1 * (pinValue / 1000000 % 10) + 3 * (pinValue / 100000 % 10) + 1 * (pinValue / 10000 % 10) + 3 * (pinValue / 1000 % 10) + 1 * (pinValue / 100 % 10) + 3 * (pinValue / 10 % 10) + 1 * (pinValue / 1 % 10);

        // Example: for 12345670, 3·1+2+3·3+4+3·5+6+3·7+0 = 60, a multiple of 10, so the PIN is
        // submitted. 12345678 sums to 68 and opens the confirm dialog instead.
        int pinAccepted = checksum % 10 == 0 || pin.length() == 4 ? 1 : 0;
        if (pinAccepted == 0) {
          // The user decides: the confirm listener receives this layout, and the negative button
          // gets WpsNoopClickListener.
          AlertDialog confirmDialog = new AlertDialog.Builder(getContext()).setMessage("Checksum failed! Use PIN anyway? ").setPositiveButton(R.string.confirm, new WpsConfirmClickListener(this)).setNegativeButton(R.string.cancel, new WpsNoopClickListener(this)).create();

          confirmDialog.show();
        }
        else {
          submitPin();
        }
      } catch (Exception e) {
        // Parse failures end here with only a stack trace; no message is shown.
        e.printStackTrace();
      }
    } else if (view == this.startButton) {
      // The PBC START button opens the countdown dialog built by showStopDialog.
      showStopDialog(getContext());
    }
  }

  /**
   * Gives radios and the PIN field black text at buttonTextSize.
   */
  private void styleText(TextView textView)
  {
    textView.setTextColor(Color.BLACK);
    textView.setTextSize(this.buttonTextSize);
  }

  final void submitPin()
  {
    // Shows the wait dialog, then makes that same dialog cancelable and attaches
    // WpsCancelListener. Backing out with the back key therefore fires the listener while
    // WpsPinRunnable runs with the dialog on its own thread.
    LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));

    LoadingDialog.getDialog().setOnCancelListener(new WpsCancelListener(this));

    ProgressDialog dialog = LoadingDialog.getDialog();
    // Unlike the other loading dialogs here, this one can be cancelled.
    dialog.setCancelable(true);
    new Thread(new WpsPinRunnable(this, dialog)).start();
  }

  /**
   * Required by ReloadListener; this screen does nothing on a state change.
   */
  @Override
  public final void onStateChanged()
  {
  }
}
