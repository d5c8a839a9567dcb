/*
 * Builds the administrator form, with rows for login username and password, a show-password
 * checkbox, login-timeout and power-save spinners, APPLY, and RESET and FACTORY DEFAULT SETTING
 * buttons. Construction first fits the text size, then builds every row into formContainer, then
 * shows a please-wait dialog and starts SettingAdminFetcher on a new thread. applyLoadedSettings
 * fills the fields and creates each spinner adapter on its first call. applySettings checks both
 * field lengths before starting AdminSettingsSubmitTask. The reset and factory-default dialogs
 * each pass the decision to their own confirm and cancel listeners.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.common.RowFactory;

import java.util.ArrayList;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * refresh is empty, so a reload request leaves this form unchanged.
 */
public class SettingAdminSetting extends LinearLayout implements com.sydalia.ui.Main.ReloadListener {
    /**
     * Label column width in pixels. It is static, so each new form overwrites it for all
     * instances.
     */
    public static int labelWidth = 20;

    int textSize = 15;
    LinearLayout formContainer;
    EditText usernameInput;
    EditText passwordInput;
    Spinner timeoutSpinner;
    Spinner powerSaveSpinner;
    /**
     * Each adapter is created on the first applyLoadedSettings call and kept for later calls.
     */
    SpinnerTextAdapter timeoutAdapter;
    SpinnerTextAdapter powerSaveAdapter;

    public SettingAdminSetting(Context context) {
        super(context);
        // Must run first, because the label width below is measured at the fitted textSize.
        computeTextSize();
        {
            Paint paint = new Paint();
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(AppUtils.spToPx(getContext(), textSize));
            float lengthA = paint.measureText("Device Power Save:");
            // Measures the longest caption in bold, adds a 10dp gap and rounds to the nearest
            // pixel. Example: 180.3px of text plus 30px plus 0.5 is 210.8, which is stored as 210.
            // The measured text includes a colon that the shown caption lacks, so the column is
            // slightly wider than needed.
            labelWidth = (int) (lengthA + AppUtils.dpToPx(getContext(), 10) + 0.5F);
        }
        int padding = AppUtils.dpToPx(getContext(), 10);
        setOrientation(VERTICAL);
        {
            formContainer = new LinearLayout(getContext());
            formContainer.setOrientation(VERTICAL);
            // Fills the parent inside 10dp margins on all sides.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.setMargins(padding, padding, padding, padding);
            formContainer.setLayoutParams(lp);
        }
        addView(formContainer);
        {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            AppUtils.setFullWidthWrap(linearLayout);
            TextView textView = new TextView(getContext());
            styleLabel(textView);
            textView.setFocusableInTouchMode(true);
            textView.setText("Login Username");
            AppUtils.setLinearWidth(textView, labelWidth);
            linearLayout.addView(textView);
            usernameInput = AppUtils.addEditText(linearLayout);
            // Capped at 32, the same limit as the password field.
            AppUtils.setMaxLength(usernameInput, 32);
            styleLabel(usernameInput);
            formContainer.addView(linearLayout);
        }
        {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            AppUtils.setFullWidthWrap(linearLayout);
            TextView textView = new TextView(getContext());
            styleLabel(textView);
            textView.setText("Login Password");
            AppUtils.setLinearWidth(textView, labelWidth);
            linearLayout.addView(textView);
            passwordInput = AppUtils.addEditText(linearLayout);
            styleLabel(passwordInput);
            AppUtils.setInputTypeSecure(passwordInput, false);
            AppUtils.setMaxLength(passwordInput, 32);
            AppUtils.applyKeyFilter(passwordInput);
            int paddiongTop = AppUtils.dpToPx(getContext(), 10);
            linearLayout.setPadding(0, paddiongTop, 0, 0);
            formContainer.addView(linearLayout);
        }
        {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            AppUtils.setFullWidthWrap(linearLayout);
            TextView textView = new TextView(getContext());
            styleLabel(textView);
            // An empty caption at label width keeps the checkbox aligned under the input fields.
            textView.setText("");
            AppUtils.setLinearWidth(textView, labelWidth);
            linearLayout.addView(textView);
            CheckBox checkBox = new CheckBox(getContext());
            styleLabel(checkBox);
            checkBox.setText("Show Password");
            checkBox.setOnCheckedChangeListener(new AdminCheckedListener(this));
            linearLayout.addView(checkBox);
            int paddiongTop = AppUtils.dpToPx(getContext(), 10);
            linearLayout.setPadding(0, paddiongTop, 0, 0);
            formContainer.addView(linearLayout);
        }
        {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            AppUtils.setFullWidthWrap(linearLayout);
            TextView textView = new TextView(getContext());
            styleLabel(textView);
            textView.setText("Login Timeout");
            AppUtils.setLinearWidth(textView, labelWidth);
            linearLayout.addView(textView);
            timeoutSpinner = new Spinner(getContext());
            {
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                timeoutSpinner.setLayoutParams(lp);
            }
            linearLayout.addView(timeoutSpinner);
            int paddiongTop = AppUtils.dpToPx(getContext(), 10);
            linearLayout.setPadding(0, paddiongTop, 0, 0);
            formContainer.addView(linearLayout);
        }
        {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            AppUtils.setFullWidthWrap(linearLayout);
            TextView textView = new TextView(getContext());
            styleLabel(textView);
            textView.setText("Device Power Save");
            AppUtils.setLinearWidth(textView, labelWidth);
            linearLayout.addView(textView);
            powerSaveSpinner = new Spinner(getContext());
            {
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                powerSaveSpinner.setLayoutParams(lp);
            }
            linearLayout.addView(powerSaveSpinner);
            int paddiongTop = AppUtils.dpToPx(getContext(), 10);
            linearLayout.setPadding(0, paddiongTop, 0, 0);
            formContainer.addView(linearLayout);
        }
        {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
            AppUtils.setFullWidthWrap(linearLayout);
            com.sydalia.ui.Main.ActionButton button = AppContext.createButton(getContext());
            button.setTextSize(textSize);
            button.setText("APPLY");
            AppUtils.setWrapContent(button);
            // Right-aligns APPLY inside the full-width row.
            linearLayout.setGravity(Gravity.RIGHT);
            linearLayout.addView(button);
            formContainer.addView(linearLayout);
            button.setOnClickListener(new SettingButtonClickListener(this));
        }
        {
            int padding1 = AppUtils.dpToPx(getContext(), 10);
            OccupyView view = new OccupyView(getContext(), 1, padding1);
            formContainer.addView(view);
        }
        {
            // A 1dp grey line between two 10dp spacers separates APPLY from the reset actions
            // below.
            LinearLayout linearLayout = new LinearLayout(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 1));
            linearLayout.setLayoutParams(lp);
            linearLayout.setBackgroundColor(0xFFC8C8C8);
            formContainer.addView(linearLayout);
        }
        {
            int padding1 = AppUtils.dpToPx(getContext(), 10);
            OccupyView view = new OccupyView(getContext(), 1, padding1);
            formContainer.addView(view);
        }
        {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            com.sydalia.ui.Main.ActionButton button = AppContext.createButton(getContext());
            button.setTextSize(textSize);
            button.setText("RESET");
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(lp);
            int padding1 = AppUtils.dpToPx(getContext(), 10);
            OccupyView divider = new OccupyView(getContext());
            divider.setOccupyWidth(padding1);
            divider.setOccupyHeight(1);
            com.sydalia.ui.Main.ActionButton factoryButton = AppContext.createButton(getContext());
            factoryButton.setTextSize(textSize);
            factoryButton.setSingleLine();
            // FACTORY DEFAULT SETTING fills whatever RESET and the 10dp spacer leave, and stays on
            // one line. The test string in computeTextSize contains both captions of this row.
            LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            factoryButton.setLayoutParams(buttonParams);
            factoryButton.setText("FACTORY DEFAULT SETTING");
            linearLayout.addView(button);
            linearLayout.addView(divider);
            linearLayout.addView(factoryButton);
            formContainer.addView(linearLayout);
            button.setOnClickListener(new AdminSettingClickListener(this));
            factoryButton.setOnClickListener(new AdminSettingActionClickListener(this));
        }
        {
            // Any loading dialog still up is dismissed before the new one is shown, and
            // SettingAdminFetcher then runs on a new thread.
            LoadingDialog.dismiss();
            LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
            new Thread(new SettingAdminFetcher(this)).start();
        }
    }

    /**
     * Sets black text at textSize. EditText fields also become single-line and get the key filter.
     * CheckBox is a TextView, so it can be passed here too.
     */
    private void styleLabel(TextView textView) {
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(textSize);
        if (textView instanceof EditText) {
            textView.setSingleLine();
            AppUtils.applyKeyFilter((EditText) textView);
        }
    }

    /**
     * Only asks for confirmation; the reset itself is left to ResetConfirmListener, and cancel
     * goes to AdminDialogNoOpListener.
     */
    static void showResetDialog(SettingAdminSetting setting) {
        new AlertDialog.Builder(setting.getContext())
                .setMessage("The device will be reset,Do you want to continue?")
                .setPositiveButton(R.string.confirm, new ResetConfirmListener(setting))
                .setNegativeButton(R.string.cancel, new AdminDialogNoOpListener(setting))
                .create().show();
    }

    /**
     * Writes views, so it must run on the UI thread. Username and password are shown exactly as
     * given.
     */
    static void applyLoadedSettings(SettingAdminSetting setting, String username, String password,
            String timeout, String powerSave) {
        setting.usernameInput.setText(username);
        setting.passwordInput.setText(password);
        ArrayList<String> timeoutItems = new ArrayList<>();
        // The four timeout entries are built together with the adapter.
        if (setting.timeoutAdapter == null) {
            timeoutItems.add("1 Min");
            timeoutItems.add("5 Min");
            timeoutItems.add("10 Min");
            timeoutItems.add("15 Min");
            setting.timeoutAdapter = new SpinnerTextAdapter(timeoutItems, setting.textSize, setting.getContext());
            setting.timeoutSpinner.setAdapter(setting.timeoutAdapter);
        }
        try {
            // The index is timeout / 5 with integer division. "5" gives 1 (5 Min), "10" gives 2,
            // "12" also gives 2, "15" gives 3, and "1" gives 0 (1 Min). A result outside the list
            // falls back to 0. A null or non-numeric value throws, is printed, and leaves the
            // current selection unchanged.
            int index = Integer.parseInt(timeout) / 5;
            int selection = index < 0 || index >= timeoutItems.size() ? 0 : index;
            setting.timeoutSpinner.setSelection(selection, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> powerSaveItems = new ArrayList<>();
        if (setting.powerSaveAdapter == null) {
            powerSaveItems.add("OFF");
            powerSaveItems.add("10 Min");
            powerSaveItems.add("20 Min");
            powerSaveItems.add("30 Min");
            powerSaveItems.add("40 Min");
            setting.powerSaveAdapter = new SpinnerTextAdapter(powerSaveItems, setting.textSize, setting.getContext());
            setting.powerSaveSpinner.setAdapter(setting.powerSaveAdapter);
        }
        try {
            // The index is powerSave / 10. "0" gives OFF, "30" gives 30 Min and "45" gives 4 (40
            // Min). "50" gives 5, which is outside the five entries, so OFF is selected.
            int index = Integer.parseInt(powerSave) / 10;
            int selection = index < 0 || index >= powerSaveItems.size() ? 0 : index;
            setting.powerSaveSpinner.setSelection(selection, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only asks for confirmation; the restore is left to RestoreConfirmListener, and cancel goes
     * to RestoreDialogNoOpListener.
     */
    static void showFactoryResetDialog(SettingAdminSetting setting) {
        new AlertDialog.Builder(setting.getContext())
                .setMessage("All the device setting will be reset to factory default setting,Do you want to continue?")
                .setPositiveButton(R.string.confirm, new RestoreConfirmListener(setting))
                .setNegativeButton(R.string.cancel, new RestoreDialogNoOpListener(setting))
                .create().show();
    }

    private void computeTextSize() {
        int allowedWidth = AppUtils.dpToPx(getContext(), 65);
        String testStr = "+RESET  FACTORY DEFAULT SETTING+";
        // RowFactory.fitTextSize starts from 15 and returns a size for the sample text within
        // 65dp. The result replaces textSize for every later styling call and for the label
        // measurement.
        textSize = RowFactory.fitTextSize(getContext(), textSize, allowedWidth, testStr);
    }

    public final void applySettings() {
        // Both fields need a length of at least 5 as counted by AppUtils.utf8Length. The first
        // failing check shows its toast and returns, so only one message appears and nothing is
        // sent.
        if (AppUtils.utf8Length(usernameInput.getText().toString()) < 5) {
            Toast.makeText(getContext(), "Username too short", Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppUtils.utf8Length(passwordInput.getText().toString()) < 5) {
            Toast.makeText(getContext(), "Password too short", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before the submit thread starts, so it covers the whole request.
        LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
        new Thread(new AdminSettingsSubmitTask(this)).start();
    }

    @Override
    public final void refresh() {
    }
}
