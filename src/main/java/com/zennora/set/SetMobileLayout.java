/*
 * Builds the connection page as a vertical column of rows: a dial row with a Connect button,
 * network type, a six-frame signal icon, connection status, two usage tables, a disclaimer and a
 * CLEAR HISTORY button. The full constructor ends by starting a worker thread that runs
 * StatusPoller with this view, and cancelPolling and stopPolling both interrupt that thread.
 * onClick handles the two buttons on separate paths. Clearing history first asks for confirmation.
 * The Connect button checks currentState, updates its caption and connectionTracker, then runs
 * ConnectionToggleTask on a new thread. The static helpers take the layout as an argument, and
 * resetStatusDisplay writes views, so devicesEmpty posts it to the UI thread.
 */
package com.zennora.set;

import android.app.Activity;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.ProductType;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.app.DeviceModel;

import zallaVel.MetroMainAct;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Serves as an action-bar page titled CONNECTION with no icon, and as a MobileLayoutBase whose
 * stopPolling ends the worker.
 */
public class SetMobileLayout extends LinearLayout
        implements View.OnClickListener, com.sydalia.ui.Main.ActionBarPage, MobileLayoutBase {
    /**
     * Size in sp; it is used both to measure the label column and to style the labels and buttons,
     * so changing it changes both together.
     */
    int textSize = 15;
    /**
     * Width of the label column in units of 10dp. It is public and static, so every full
     * construction overwrites it for all instances and for any reader.
     */
    public static int labelScale = 20;
    LinearLayout dialRow;
    com.sydalia.ui.Main.ActionButton connectButton;
    TextView dialLabelButton;
    TextView networkNameLabel;
    TextView networkNameValue;
    TextView networkTypeLabel;
    TextView networkTypeValue;
    TextView signalLevelLabel;
    com.sydalia.ui.common.FrameImageView signalView;
    TextView connectionStatusLabel;
    TextView connectionStatusValue;
    TextView sentLabel;
    TextView sentValue;
    TextView receivedLabel;
    TextView receivedValue;
    TextView durationLabel;
    TextView durationValue;
    TextView userCountLabel;
    TextView userCountValue;
    /**
     * Each StatisticLayout exposes titleView, uploadView, downloadView, totalView and
     * durationView, and this class writes all five.
     */
    StatisticLayout currentUsageView;
    StatisticLayout totalUsageView;
    com.sydalia.ui.Main.ActionButton clearHistoryButton;
    /**
     * Filled on the first getClassName call and returned as is on every later call.
     */
    static String cachedClassName = null;
    /**
     * Holds the dial direction and its start time, set only in LTE mode when Connect is pressed.
     */
    DialState connectionTracker = new DialState(this);
    /**
     * Kept as public constants; no code in this class indexes these arrays.
     */
    public static final String[] stateNames = new String[] {
        "Connected",
        "Disconnected",
        "Connecting",
        "Tearing down",
        "Dormant"
    };
    public static final String[] statusNames = new String[] {
        "static ip disconnected",
        "static ip connected",
        "dhcp client disconnected",
        "dhcp client connected",
        "pppoe disconnected",
        "pppoe connected",
        "modem initializing",
        "dialing",
        "disconnected",
        "connected"
    };
    public static long refreshIntervalMs = 4000L;
    public static String getClassName(final Context context) {
        if (cachedClassName == null) {
            // A bare instance is enough to read the class name
            SetMobileLayout view = new SetMobileLayout(context, (byte) 0);
            cachedClassName = view.getClass().getCanonicalName();
        }
        return cachedClassName;
    }

    /**
     * Bare constructor used only by getClassName: it adds no children and starts no thread, so
     * worker stays null and neither polling method may be called on such an instance.
     */
    private SetMobileLayout(Context context, byte marker) {
        super(context);
    }

    public SetMobileLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(AppUtils.spToPx(getContext(), textSize));
        // Measures the longest caption, "Connection Status:", in bold at textSize and adds a 10dp
        // gap.
        int lengthA = (int) (paint.measureText("Connection Status:") + AppUtils.dpToPx(getContext(), 10));
        // Integer division turns the width into a count of 10dp units, and each label is later
        // given count times 10dp. For a text width w and a unit u this count is floor(w/u)+1, so
        // the column always comes out wider than the text. Example: 10dp = 30px and a 230px
        // caption give 260 / 30 = 8 units, which makes a 240px column.
        labelScale = lengthA / AppUtils.dpToPx(getContext(), 10);
        {
            int padding = AppUtils.dpToPx(getContext(), 10);
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                linearLayout.setPadding(padding, padding, padding, padding);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                dialLabelButton = new TextView(getContext());
                TextPaint tp = dialLabelButton.getPaint();
                tp.setFakeBoldText(true);
                dialLabelButton.setText("Dial/Hang");
                styleLabel(dialLabelButton);
                {
                    // Gives the dial label the same width as every other label, so the value
                    // column lines up down the page.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(padding * labelScale, LayoutParams.WRAP_CONTENT);
                    dialLabelButton.setLayoutParams(layoutParams);
                }
                linearLayout.addView(dialLabelButton);
                // Fills the rest of the row; onClick rewrites this caption to show which way the
                // toggle is going.
                connectButton = AppContext.createButton(getContext());
                AppUtils.setFullWidthWrap(connectButton);
                connectButton.setTextColor(Color.WHITE);
                connectButton.setTextSize(textSize);
                connectButton.setText("Connect");
                connectButton.setOnClickListener(this);
                linearLayout.addView(connectButton);
            }
            addView(linearLayout);
            dialRow = linearLayout;
        }
        {
            int padding = AppUtils.dpToPx(getContext(), 10);
            // Each row recomputes 10dp and the label width from labelScale, so all label columns
            // stay equal.
            int length  = padding * labelScale;
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                linearLayout.setPadding(padding, padding, padding, padding);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                networkNameLabel = new TextView(getContext());
                TextPaint tp = networkNameLabel.getPaint();
                tp.setFakeBoldText(true);
                networkNameLabel.setText("Network Name:");
                styleLabel(networkNameLabel);
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, LayoutParams.WRAP_CONTENT);
                    networkNameLabel.setLayoutParams(layoutParams);
                }
                linearLayout.addView(networkNameLabel);
                networkNameValue = new TextView(getContext());
                styleLabel(networkNameValue);
                linearLayout.addView(networkNameValue);
            }
            // This row is built but not added to the view
        }
        {
            int padding = AppUtils.dpToPx(getContext(), 10);
            int length  = padding * labelScale;
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                // The status rows use half vertical padding; only the dial row gets the full 10dp
                // on all sides.
                linearLayout.setPadding(padding, padding/2, padding, padding/2);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                networkTypeLabel = new TextView(getContext());
                TextPaint tp = networkTypeLabel.getPaint();
                tp.setFakeBoldText(true);
                networkTypeLabel.setText("Network Type:");
                styleLabel(networkTypeLabel);
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, LayoutParams.WRAP_CONTENT);
                    networkTypeLabel.setLayoutParams(layoutParams);
                }
                linearLayout.addView(networkTypeLabel);
                networkTypeValue = new TextView(getContext());
                networkTypeValue.setText("No Service");
                styleLabel(networkTypeValue);
                linearLayout.addView(networkTypeValue);
            }
            addView(linearLayout);
        }
        addDivider();
        {
            int padding = AppUtils.dpToPx(getContext(), 10);
            int length  = padding * labelScale;
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                linearLayout.setPadding(padding, padding/2, padding, padding/2);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                signalLevelLabel = new TextView(getContext());
                TextPaint tp = signalLevelLabel.getPaint();
                tp.setFakeBoldText(true);
                signalLevelLabel.setText("Signal Level:");
                styleLabel(signalLevelLabel);
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, LayoutParams.WRAP_CONTENT);
                    signalLevelLabel.setLayoutParams(layoutParams);
                }
                linearLayout.addView(signalLevelLabel);
                // Six frames are loaded from the app assets and passed in index order 0 to 5. The
                // constructor and resetStatusDisplay both select frame 0.
                Bitmap bmp0 = AppUtils.loadAssetBitmap(getContext(), "res/smartfren_haier/signalStrength0.png");
                Bitmap bmp1 = AppUtils.loadAssetBitmap(getContext(), "res/smartfren_haier/signalStrength1.png");
                Bitmap bmp2 = AppUtils.loadAssetBitmap(getContext(), "res/smartfren_haier/signalStrength2.png");
                Bitmap bmp3 = AppUtils.loadAssetBitmap(getContext(), "res/smartfren_haier/signalStrength3.png");
                Bitmap bmp4 = AppUtils.loadAssetBitmap(getContext(), "res/smartfren_haier/signalStrength4.png");
                Bitmap bmp5 = AppUtils.loadAssetBitmap(getContext(), "res/smartfren_haier/signalStrength5.png");
                signalView = new com.sydalia.ui.common.FrameImageView(getContext(), bmp0, bmp1, bmp2, bmp3, bmp4, bmp5);
                {
                    // Fixed 33 by 21 dp box, so the icon size does not depend on the bitmap size.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(getContext(), 33), AppUtils.dpToPx(getContext(), 21));
                    signalView.setLayoutParams(layoutParams);
                }
                signalView.setFrame(0);
                linearLayout.addView(signalView);
            }
            addView(linearLayout);
        }
        addDivider();
        {
            int padding = AppUtils.dpToPx(getContext(), 10);
            int length  = padding * labelScale;
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                linearLayout.setPadding(padding, padding/2, padding, padding/2);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                connectionStatusLabel = new TextView(getContext());
                TextPaint tp = connectionStatusLabel.getPaint();
                tp.setFakeBoldText(true);
                connectionStatusLabel.setText("Connection Status:");
                styleLabel(connectionStatusLabel);
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, LayoutParams.WRAP_CONTENT);
                    connectionStatusLabel.setLayoutParams(layoutParams);
                }
                linearLayout.addView(connectionStatusLabel);
                connectionStatusValue = new TextView(getContext());
                // This initial caption matches the one resetStatusDisplay restores.
                connectionStatusValue.setText("DISCONNECTED");
                styleLabel(connectionStatusValue);
                linearLayout.addView(connectionStatusValue);
            }
            addView(linearLayout);
        }
        addDivider();
        // The sent, received, duration and user rows are built but not added to the view
        {
            // Shadows the field with the same value 15. These rows set their size directly instead
            // of going through styleLabel, so they get neither the black colour nor the left
            // gravity.
            int textSize = 15;
            int padding = AppUtils.dpToPx(getContext(), 10);
            int length  = padding * labelScale;
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                linearLayout.setPadding(padding, padding/2, padding, padding/2);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                sentLabel = new TextView(getContext());
                TextPaint tp = sentLabel.getPaint();
                tp.setFakeBoldText(true);
                sentLabel.setText("Sent:");
                sentLabel.setTextSize(textSize);
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, LayoutParams.WRAP_CONTENT);
                    sentLabel.setLayoutParams(layoutParams);
                }
                linearLayout.addView(sentLabel);
                sentValue = new TextView(getContext());
                sentValue.setText("0.00 byte");
                sentValue.setTextSize(textSize);
                linearLayout.addView(sentValue);
            }
        }
        {
            int textSize = 15;
            int padding = AppUtils.dpToPx(getContext(), 10);
            int length  = padding * labelScale;
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                linearLayout.setPadding(padding, padding/2, padding, padding/2);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                receivedLabel = new TextView(getContext());
                TextPaint tp = receivedLabel.getPaint();
                tp.setFakeBoldText(true);
                receivedLabel.setText("Received:");
                receivedLabel.setTextSize(textSize);
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, LayoutParams.WRAP_CONTENT);
                    receivedLabel.setLayoutParams(layoutParams);
                }
                linearLayout.addView(receivedLabel);
                receivedValue = new TextView(getContext());
                receivedValue.setText("0.00 byte");
                receivedValue.setTextSize(textSize);
                linearLayout.addView(receivedValue);
            }
        }
        {
            int textSize = 15;
            int padding = AppUtils.dpToPx(getContext(), 10);
            int length  = padding * labelScale;
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                linearLayout.setPadding(padding, padding/2, padding, padding/2);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                durationLabel = new TextView(getContext());
                TextPaint tp = durationLabel.getPaint();
                tp.setFakeBoldText(true);
                durationLabel.setText("Duration:");
                durationLabel.setTextSize(textSize);
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, LayoutParams.WRAP_CONTENT);
                    durationLabel.setLayoutParams(layoutParams);
                }
                linearLayout.addView(durationLabel);
                durationValue = new TextView(getContext());
                durationValue.setText("00:00:00");
                durationValue.setTextSize(textSize);
                linearLayout.addView(durationValue);
            }
        }
        {
            int textSize = 15;
            int padding = AppUtils.dpToPx(getContext(), 10);
            int length  = padding * labelScale;
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                linearLayout.setPadding(padding, padding/2, padding, padding/2);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                userCountLabel = new TextView(getContext());
                TextPaint tp = userCountLabel.getPaint();
                tp.setFakeBoldText(true);
                userCountLabel.setText("Current Wifi user:");
                userCountLabel.setTextSize(textSize);
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, LayoutParams.WRAP_CONTENT);
                    userCountLabel.setLayoutParams(layoutParams);
                }
                linearLayout.addView(userCountLabel);
                userCountValue = new TextView(getContext());
                userCountValue.setText("1");
                userCountValue.setTextSize(textSize);
                linearLayout.addView(userCountValue);
            }
        }
        {
            // 5dp spacer above each usage table.
            OccupyView view = new OccupyView(getContext());
            view.setOccupyWidth(1);
            view.setOccupyHeight(AppUtils.dpToPx(getContext(), 5));
            addView(view);
        }
        {
            int padding = AppUtils.dpToPx(getContext(), 10);
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(padding, padding/2, padding, padding/2);
                linearLayout.setLayoutParams(lp);
                currentUsageView = new StatisticLayout(getContext());
                // The title strip colour is given with full alpha, so the strip is opaque.
                currentUsageView.titleView.setBackgroundColor(0xFF34485C);
                AppUtils.setFullWidthWrap(currentUsageView);
                currentUsageView.titleView.setText("Current Usage");
                linearLayout.addView(currentUsageView);
            }
            addView(linearLayout);
        }
        {
            OccupyView view = new OccupyView(getContext());
            view.setOccupyWidth(1);
            view.setOccupyHeight(AppUtils.dpToPx(getContext(), 5));
            addView(view);
        }
        {
            int padding = AppUtils.dpToPx(getContext(), 10);
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(padding, padding/2, padding, padding/2);
                linearLayout.setLayoutParams(lp);
                totalUsageView = new StatisticLayout(getContext());
                totalUsageView.titleView.setBackgroundColor(0xFF34485C);
                AppUtils.setFullWidthWrap(totalUsageView);
                totalUsageView.titleView.setText("Total Usage");
                linearLayout.addView(totalUsageView);
            }
            addView(linearLayout);
        }
        {
            TextView textView = new TextView(getContext());
            int padding = AppUtils.dpToPx(getContext(), 10);
            textView.setPadding(padding, padding/2, padding, padding/2);
            textView.setTextSize(13);
            textView.setTextColor(Color.BLACK);
            textView.setText("Volume statistics provided here are approximate.For accurate statistics and details of charges refer to your bills.");
            AppUtils.setFullWidthWrap(textView);
            addView(textView);
        }
        {
            int padding = AppUtils.dpToPx(getContext(), 10);
            LinearLayout linearLayout = new LinearLayout(getContext());
            {
                linearLayout.setPadding(padding, 0, padding, padding);
                // Puts the button at the right edge of a full-width row, with no top padding so it
                // sits just under the disclaimer.
                linearLayout.setGravity(Gravity.RIGHT);
                AppUtils.setFullWidthWrap(linearLayout);
                clearHistoryButton = AppContext.createButton(getContext());
                clearHistoryButton.setTextColor(Color.WHITE);
                clearHistoryButton.setTextSize(textSize);
                clearHistoryButton.setText("CLEAR HISTORY");
                clearHistoryButton.setOnClickListener(this);
                linearLayout.addView(clearHistoryButton);
            }
            addView(linearLayout);
        }
        // Only these two device models have MetroMainAct.gloSetSmartBgAlpha applied to this view.
        if (AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_METRO || AppContext.deviceModel == DeviceModel.COMMON1_HAIER_SMART) {
            MetroMainAct.gloSetSmartBgAlpha(this);
        }
        // Started only after every view field above is assigned. Thread.start happens-before the
        // new thread's actions, so all of those assignments are visible to the poller.
        worker = new Thread(new StatusPoller(this));
        worker.start();
    }

    /**
     * Applies black, left-aligned text at textSize. Both the labels and the values of the visible
     * rows use it.
     */
    private void styleLabel(TextView view) {
        view.setTextColor(Color.BLACK);
        view.setTextSize(textSize);
        view.setGravity(Gravity.LEFT);
    }

    /**
     * The please-wait dialog is shown before the thread starts, so it is up for the whole
     * ClearTimestampTask run.
     */
    static void startClearHistory(SetMobileLayout layout) {
        LoadingDialog.show(layout.getContext(), layout.getContext().getString(R.string.please_wait));
        new Thread(new ClearTimestampTask(layout)).start();
    }

    /**
     * Back to the values shown before any status arrived. UI thread only.
     */
    static void resetStatusDisplay(SetMobileLayout layout) {
        layout.networkNameValue.setText("");
        layout.networkTypeValue.setText("No Service");
        layout.signalView.setFrame(0);
        layout.connectionStatusValue.setText("DISCONNECTED");
        // Both usage tables are cleared the same way, with upload, download, total and duration
        // all set to empty text.
        StatisticLayout[] usage = { layout.currentUsageView, layout.totalUsageView };
        for (StatisticLayout view : usage) {
            view.uploadView.setText("");
            view.downloadView.setText("");
            view.totalView.setText("");
            view.durationView.setText("");
        }
    }

    /**
     * Called by the poll thread when the device can't be reached.
     */
    void devicesEmpty() {
        ((Activity) getContext()).runOnUiThread(new StatusResetRunnable(this));
    }

    static void sendAuthLost(SetMobileLayout layout) {
        // Sends the auth-lost action with no extras; it reaches whatever receiver is registered
        // for that action string.
        Intent intent = new Intent();
        intent.setAction("com.sydalia.webserver.auth.lost");
        layout.getContext().sendBroadcast(intent);
    }

    /**
     * Appends a full-width 1dp light-grey line at the current end of the column, so a divider's
     * position depends on call order in the constructor.
     */
    private void addDivider() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 1)));
        linearLayout.setBackgroundColor(0xFFC8C8C8);
        addView(linearLayout);
    }

    /**
     * Assigned only by the full constructor.
     */
    public Thread worker;

    @Override
    public final void cancelPolling() {
        // interrupt only sets the thread's flag or wakes it from a blocking sleep or wait. The
        // thread ends only if StatusPoller reacts to that.
        worker.interrupt();
    }

    @Override
    public final void applyActionBar(ActionBar actionBar) {
        actionBar.setTitle("CONNECTION");
    }

    @Override
    public final Drawable getIcon() {
        return null;
    }

    @Override
    public final void stopPolling() {
        // Does the same as cancelPolling; either entry point stops the same worker.
        worker.interrupt();
    }

    @Override
    public void onClick(View v) {
        // The dialog only asks. Both listeners receive this layout, and any clearing is left to
        // the confirm listener.
        if (v == clearHistoryButton) {
            AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage(
                "Do you want to clear history record?").setPositiveButton(R.string.confirm,
                new EmptyAction_ClearHistoryConfirm(this)).setNegativeButton(R.string.cancel,
                new EmptyAction_ClearHistoryCancel(this)).create();
            dialog.show();
        } else if (v == connectButton) {
            // Clicks are ignored while currentState is 6 or 7 in LTE mode, or 2 or 3 otherwise.
            // The initial -1 is never ignored.
            if (AppUtils.environment == ProductType.prod_LTE ? (currentState == 6 || currentState == 7) : (currentState == 2 || currentState == 3)) {
                return;
            }
            if (AppUtils.environment == ProductType.prod_LTE) {
                // In LTE mode, states 1, 3, 5 and 9 start a disconnect and any other state starts
                // dialing. For example, currentState 5 shows Disconnecting... and sets the tracker
                // to disconnecting, while -1 or 8 shows Connecting.... The start time comes from
                // uptimeMillis, which is unaffected by wall-clock changes but does not count deep
                // sleep.
                if (currentState == 1 || currentState == 3 || currentState == 5 || currentState == 9) {
                    connectButton.setText("Disconnecting...");
                    connectionTracker.state = DialStatus.disconnecting;
                    connectionTracker.startTime = SystemClock.uptimeMillis();
                } else if (currentState != 6){
                    connectButton.setText("Connecting...");
                    connectionTracker.state = DialStatus.dialing;
                    connectionTracker.startTime = SystemClock.uptimeMillis();
                }
            } else {
                // Outside LTE, only state 1 shows Connecting...; every other state, -1 included,
                // shows Disconnecting... and connectionTracker is left untouched.
                if (currentState == 1) {
                    connectButton.setText("Connecting...");
                } else {
                    connectButton.setText("Disconnecting...");
                }
            }
            // Every click that passes the early return runs the toggle on a new thread, off the UI
            // thread.
            new Thread(new ConnectionToggleTask(this)).start();
        }
    }
    /**
     * Holds the last connection state code and starts at -1. It is package-private so other
     * classes in this package can set it; onClick only reads it.
     */
    int currentState = -1;
}
