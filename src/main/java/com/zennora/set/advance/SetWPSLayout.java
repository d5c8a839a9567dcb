package com.zennora.set.advance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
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

/**
 * WPS settings page with three parts: the WPS on/off choice with APPLY, a push-button (PBC) START,
 * and a PIN entry with its own START. The current state is loaded in the background while a
 * loading dialog shows.
 */
public class SetWPSLayout extends LinearLayout
  implements View.OnClickListener, ReloadListener
{
  /**
   * Static and shared by every instance. Each constructor overwrites it with the label width it
   * measures, so any row built later uses the last value.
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
   * ARGB colour that setActive uses when it greys out a button.
   */
  int disabledColor = -3750202;

  public SetWPSLayout(Context paramContext) {
    super(paramContext);

    Paint localPaint = new Paint();
    localPaint.setTypeface(Typeface.DEFAULT_BOLD);
    localPaint.setTextSize(AppUtils.spToPx(getContext(), this.buttonTextSize));

    // The label column is as wide as "WPS   " in bold at button size, plus 10dp, rounded half up.
    // For example, 40.3px of text plus 20px gives 60.3 + 0.5, which becomes 60.
    labelWidth = ((int)(localPaint.measureText("WPS   ") + AppUtils.dpToPx(getContext(), 10.0F) + 0.5F));

    setOrientation(1);
    int i = AppUtils.dpToPx(getContext(), 10.0F);
    this.rootFrame = new FrameLayout(paramContext);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
    this.rootFrame.setLayoutParams(localLayoutParams);
    addView(this.rootFrame);

    this.contentLayout = new LinearLayout(getContext());
    this.contentLayout.setOrientation(1);

    LinearLayout localLinearLayout = new LinearLayout(getContext());
    FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-1, -1);
    this.rootFrame.addView(localLinearLayout, localLayoutParams1);

    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1, -1);
    localLayoutParams2.setMargins(i, i, i, i);
    this.contentLayout.setLayoutParams(localLayoutParams2);

    localLinearLayout.addView(this.contentLayout);

    TextView localTextView1 = new TextView(getContext());
    localTextView1.setFocusableInTouchMode(true);
    localTextView1.setText("Wi-Fi Protected Setup(WPS) is a special way to connect WiFi,the AP and the client can automatically for security settings, you can simply press the button or enter the PIN.");
    // Opaque black (0xFF000000). The same value is used for every dark text and divider on this
    // page.
    localTextView1.setTextColor(-16777216);
    localTextView1.setTextSize(this.noticeTextSize);
    this.contentLayout.addView(localTextView1);

    // This code expects the list to hold the row at index 0, the RadioGroup at 2, and the Disable
    // and Enable buttons at 3 and 4.
    ArrayList localArrayList = RowFactory.createRadioRow(getContext(), labelWidth, "WPS", "Disable", "Enable", this.buttonTextSize);
    LinearLayout localLinearLayout1 = (LinearLayout)localArrayList.get(0);
    localLinearLayout1.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, 0);
    this.contentLayout.addView(localLinearLayout1);

    this.wpsRadioGroup = ((RadioGroup)localArrayList.get(2));

    this.wpsDisableButton = ((RadioButton)localArrayList.get(3));
    styleText(this.wpsDisableButton);
    this.wpsEnableButton = ((RadioButton)localArrayList.get(4));
    styleText(this.wpsEnableButton);

    TextView localTextView2 = new TextView(getContext());
    localTextView2.setFocusableInTouchMode(true);
    localTextView2.setText("Notice:The function of WPS only support the WIFI Security Mode as follows:Disabled,WPA2-PSK,WPA-PSK/WPA2-PSK and only support the WPA Option as follows:AES,AES+TKIP.");
    localTextView2.setTextColor(-16777216);
    localTextView2.setTextSize(this.noticeTextSize);
    localTextView2.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, 0);
    this.contentLayout.addView(localTextView2);

    int j = AppUtils.dpToPx(getContext(), 10.0F);
    LinearLayout localLinearLayout2 = new LinearLayout(getContext());
    localLinearLayout2.setPadding(0, j, 0, j);
    // Gravity 5 is RIGHT, so the button sits at the right edge of its row.
    localLinearLayout2.setGravity(5);
    this.applyButton = AppContext.createButton(getContext());
    this.applyButton.setOnClickListener(this);
    this.applyButton.setTextSize(this.buttonTextSize);
    this.applyButton.setText("APPLY");
    localLinearLayout2.addView(this.applyButton);
    this.contentLayout.addView(localLinearLayout2);

    LinearLayout localLinearLayout3 = new LinearLayout(getContext());
    // A 1dp black line that divides the page sections.
    localLinearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.dpToPx(getContext(), 1.0F)));
    localLinearLayout3.setBackgroundColor(-16777216);
    this.contentLayout.addView(localLinearLayout3);

    ArrayList localArrayList1 = RowFactory.createTextRow(getContext(), labelWidth, "PBC", this.buttonTextSize);
    LinearLayout localLinearLayout4 = (LinearLayout)localArrayList1.get(0);
    localLinearLayout4.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, 0);
    this.contentLayout.addView(localLinearLayout4);

    DisplayMetrics localDisplayMetrics = getContext().getResources().getDisplayMetrics();

    TextView localTextView4 = (TextView)localArrayList1.get(2);
    localTextView4.setText("Click Button to Start/Stop PBC,Duration:120s");
    localTextView4.setTextColor(-16777216);
    // Room left for the PBC text is the screen width minus both 10dp content margins minus the
    // label column. For example, 1080px - 60px - 150px = 870px.
    int k = localDisplayMetrics.widthPixels - AppUtils.dpToPx(getContext(), 20.0F) - labelWidth;

    // The two trailing spaces leave some slack, so the fitted size stays a little below the exact
    // fit.
    localTextView4.setTextSize(RowFactory.fitTextSize(getContext(), this.buttonTextSize, k, "Click Button to Start/Stop PBC,Duration:120s  "));

    int l = AppUtils.dpToPx(getContext(), 10.0F);
    LinearLayout localLinearLayout5 = new LinearLayout(getContext());
    localLinearLayout5.setPadding(0, l, 0, l);
    localLinearLayout5.setGravity(5);
    this.startButton = AppContext.createButton(getContext());
    this.startButton.setOnClickListener(this);
    this.startButton.setTextSize(this.buttonTextSize);
    this.startButton.setText("START");
    localLinearLayout5.addView(this.startButton);
    this.contentLayout.addView(localLinearLayout5);

    LinearLayout localLinearLayout6 = new LinearLayout(getContext());
    localLinearLayout6.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.dpToPx(getContext(), 1.0F)));
    localLinearLayout6.setBackgroundColor(-16777216);
    this.contentLayout.addView(localLinearLayout6);

    ArrayList localArrayList2 = RowFactory.createEditRow(getContext(), labelWidth, "PIN", this.buttonTextSize);
    LinearLayout localLinearLayout7 = (LinearLayout)localArrayList2.get(0);
    localLinearLayout7.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, 0);
    this.contentLayout.addView(localLinearLayout7);

    this.pinEdit = ((EditText)localArrayList2.get(2));
    styleText(this.pinEdit);
    this.pinEdit.setHint("PIN");
    // Input type 2 is a numeric keyboard, which keeps the text parseable by the checksum code in
    // onClick.
    this.pinEdit.setInputType(2);
    this.pinEdit.addTextChangedListener(new PinLengthWatcher(this));

    int i1 = AppUtils.dpToPx(getContext(), 10.0F);
    LinearLayout localLinearLayout8 = new LinearLayout(getContext());
    localLinearLayout8.setPadding(0, i1, 0, i1);
    localLinearLayout8.setGravity(5);
    this.pinSubmitButton = AppContext.createButton(getContext());
    this.pinSubmitButton.setOnClickListener(this);
    this.pinSubmitButton.setTextSize(this.buttonTextSize);
    this.pinSubmitButton.setText("START");
    // Starts inactive. showWpsState turns it on only when WPS is enabled and the PIN has 4 or 8
    // digits.
    this.pinSubmitButton.setActive(false, this.disabledColor);
    localLinearLayout8.addView(this.pinSubmitButton);
    this.contentLayout.addView(localLinearLayout8);

    SettingsManager.getInstance(getContext()).fetchConfig(new PageLoadCallback(this));

    // Dismissing first means only one loading dialog is ever up when this page opens.
    LoadingDialog.dismiss();
    LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));

    new Thread(new WpsStateFetcher(this)).start();
  }

  /**
   * Starts PBC and shows a dialog that cannot be cancelled, with a countdown and a STOP button.
   * The first flag is shared by the start job and the end poller. The second is shared by the STOP
   * listener, the countdown and the end poller.
   */
  public static void showStopDialog(Context paramContext)
  {
    final BooleanHolder localBooleanHolder1 = new BooleanHolder();
    localBooleanHolder1.enabled = false;
    Thread localThread1 = new Thread(new WpsStartRunnable(localBooleanHolder1));
    localThread1.start();

    final BooleanHolder localBooleanHolder2 = new BooleanHolder();
    localBooleanHolder2.enabled = false;
    int i = AppUtils.dpToPx(paramContext, 10.0F);

    LinearLayout localLinearLayout = new LinearLayout(paramContext);
    localLinearLayout.setBackgroundColor(paramContext.getResources().getColor(R.color.smart_light_red));
    localLinearLayout.setOrientation(1);
    localLinearLayout.setGravity(17);

    TextView localTextView = new TextView(paramContext);
    AppUtils.setFullWidthWrap(localTextView);
    localTextView.setGravity(17);
    localTextView.setTextSize(15.0F);
    localTextView.setTextColor(-16777216);
    localTextView.setPadding(0, i, 0, i);
    ActionButton localActionButton = AppContext.createButton(paramContext);

    AppUtils.setFullWidthWrap(localActionButton).setMargins(i, 0, i, i);
    localActionButton.setText("STOP");

    localLinearLayout.addView(localTextView);
    localLinearLayout.addView(localActionButton);

    AlertDialog localAlertDialog = new AlertDialog.Builder(paramContext).create();
    // The back key cannot close this dialog. Closing it is left to the STOP listener and the
    // threads that receive it.
    localAlertDialog.setCancelable(false);
    localAlertDialog.setView(localLinearLayout);
    localAlertDialog.show();

    localActionButton.setOnClickListener(new WpsStopClickListener(localAlertDialog, localBooleanHolder2));

    Thread localThread2 = new Thread(new WpsCountdownRunnable(localBooleanHolder2, paramContext, localTextView, localAlertDialog));
    localThread2.start();

    Thread localThread3 = new Thread(new WpsEndPollRunnable(localBooleanHolder2, localBooleanHolder1, paramContext, localAlertDialog));
    localThread3.start();
  }

  // "0" means WPS is disabled; the PIN button is active only for a 4 or 8 digit PIN
  static void showWpsState(SetWPSLayout paramLayout, String paramString)
  {
    if (paramString.equals("0")) {
      paramLayout.wpsDisableButton.setChecked(true);
      paramLayout.pinEdit.setEnabled(false);
    } else {
      paramLayout.wpsEnableButton.setChecked(true);
      paramLayout.pinEdit.setEnabled(paramLayout.wpsEnableButton.isEnabled());
      int i = paramLayout.pinEdit.getText().toString().length();
      if ((i == 4) || (i == 8)) {
        paramLayout.pinSubmitButton.setActive(true, paramLayout.disabledColor);
        return;
      }
    }
    paramLayout.pinSubmitButton.setActive(false, paramLayout.disabledColor);
  }

  @Override
  public void onClick(View paramView)
  {
    if (paramView == this.applyButton) {
      // Toast duration 1 is LENGTH_LONG.
      Toast.makeText(getContext(), "Wifi would restart.Please take care.", 1).show();
      LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
      new Thread(new RestartTask(this)).start();
    }
    else if (paramView == this.pinSubmitButton) {
      String str1 = this.pinEdit.getText().toString();
      try
      {
        // Empty or non-numeric text throws here and is caught below, so nothing is submitted. A
        // 4-digit PIN carries no checksum digit and always passes.
        int i = Integer.valueOf(str1).intValue();
        // WPS PIN checksum: digits weighted 3,1,3,1,... must sum to a multiple of 10
        int j = 0 + 3 * (i / 10000000 % 10) + 1 * (i / 1000000 % 10) + 3 * (i / 100000 % 10) + 1 * (i / 10000 % 10) + 3 * (i / 1000 % 10) + 1 * (i / 100 % 10) + 3 * (i / 10 % 10) + 1 * (i / 1 % 10);

        // Example: 12345670 gives 3+2+9+4+15+6+21+0 = 60, which passes.
        int m = j % 10 == 0 || str1.length() == 4 ? 1 : 0;
        if (m == 0) {
          // When the checksum fails, the user decides. Confirm and cancel go to their own
          // listeners.
          AlertDialog localAlertDialog = new AlertDialog.Builder(getContext()).setMessage("Checksum failed! Use PIN anyway? ").setPositiveButton(R.string.confirm, new WpsConfirmClickListener(this)).setNegativeButton(R.string.cancel, new WpsNoopClickListener(this)).create();

          localAlertDialog.show();
        }
        else {
          submitPin();
        }
      } catch (Exception localException) {
        localException.printStackTrace();
      }
    } else if (paramView == this.startButton) {
      showStopDialog(getContext());
    }
  }

  private void styleText(TextView paramTextView)
  {
    paramTextView.setTextColor(-16777216);
    paramTextView.setTextSize(this.buttonTextSize);
  }

  /**
   * Sends the PIN on a worker thread. The loading dialog can be cancelled, and its cancel goes to
   * WpsCancelListener.
   */
  final void submitPin()
  {
    LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));

    LoadingDialog.getDialog().setOnCancelListener(new WpsCancelListener(this));

    ProgressDialog localProgressDialog = LoadingDialog.getDialog();
    // The worker thread receives this same dialog instance.
    localProgressDialog.setCancelable(true);
    new Thread(new WpsPinRunnable(this, localProgressDialog)).start();
  }

  /**
   * Reload notifications are ignored by this page.
   */
  @Override
  public final void onStateChanged()
  {
  }
}
