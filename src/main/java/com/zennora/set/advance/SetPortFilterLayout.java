/*
 * Builds a settings screen for port-range filter rules: an enable checkbox, help texts, a
 * two-column list of start and end ports, and an APPLY button. The constructor lays out the views,
 * shows a please-wait dialog and runs a PortFilterLoader on a new thread. updatePortList rebuilds
 * portList and the list's flat cells list from an XmlScanner response, and sets the checkbox and
 * what is visible from the enabled flag. Each rule takes two neighbouring cells (start at 2*i, end
 * at 2*i+1), and "-" marks an empty value. showPortDialog, submit and onItemClick all index rules
 * by that same pair layout.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.style.AppContext;
import com.sydalia.ui.common.BarRowView;
import com.sydalia.ui.common.ChartListView;
import com.wc.myacharengine.view.BarEntry;
import net.miStudy.fexplorer.ltegsmartfren.R;

public class SetPortFilterLayout extends LinearLayout implements AdapterView.OnItemClickListener,
        ReloadListener {

    /**
     * updatePortList sets this from the enabled flag. Its change listener is a
     * PortFilterToggleListener that holds this layout.
     */
    CheckBox enableCheckBox;
    /**
     * Shared by the checkbox, the list rows and the edit dialog. It is also converted with spToPx
     * to size the header row and the dialog labels.
     */
    int textSize = 15;
    LinearLayout container;
    ChartListView portListView;
    /**
     * Raw <port> strings in response order, one per rule: "-", "start,end" or a single value.
     */
    ArrayList portList = new ArrayList();

    TextView detailsText;
    TextView editHint;

    public SetPortFilterLayout(Context context) {
        super(context);
        int margin = AppUtils.dpToPx(getContext(), 10);

        setOrientation(LinearLayout.VERTICAL);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP4Parent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP4Parent.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(LP4Parent);

        this.addView(container);

        //enable port filter
        enableCheckBox = new CheckBox(this.getContext());
        enableCheckBox.setTextSize(textSize);
        enableCheckBox.setTextColor(Color.BLACK);
        enableCheckBox.setText("Enable Port Filter");
        enableCheckBox.setOnCheckedChangeListener(new PortFilterToggleListener(this));
        container.addView(enableCheckBox);

        //description text
        TextView text = new TextView(this.getContext());
        text.setTextSize(13);
        text.setTextColor(Color.BLACK);
        text.setText(
                "The function to filter Port in the wireless local area network (WLAN),it can be used to restrict the user access to the specific internet services."
        );
        container.addView(text);

        text = new TextView(this.getContext());
        text.setTextSize(13);
        text.setPadding(0, AppUtils.dpToPx(getContext(), 5), 0, 0);
        text.setTextColor(Color.BLACK);
        text.setText("Click to edit items");
        editHint = text;
        container.addView(text);

        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Each column gets half the screen width, less the container's 10dp left and right
        // margins. For example, a 1080px screen at 3x density gives (1080 - 60) / 2 = 510px per
        // column.
        int width = (screenWidth - 2 * AppUtils.dpToPx(getContext(), 10)) / 2;
        ArrayList widths = new ArrayList();
        widths.add(width);
        widths.add(width);
        portListView = new ChartListView(this.getContext(), textSize, widths);


        {
            BarRowView caption = new BarRowView(this.getContext(), textSize);
            AbsListView.LayoutParams LP4Item = new AbsListView.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    2 * AppUtils.spToPx(getContext(), textSize));
            caption.setLayoutParams(LP4Item);

            ArrayList miniCharItemArrayList = new ArrayList();

            BarEntry barEntry = new BarEntry("Start Port", width);
            miniCharItemArrayList.add(barEntry);

            barEntry = new BarEntry("End Port", width);
            miniCharItemArrayList.add(barEntry);

            caption.setFillColor(AppContext.getThemeColor(getContext()));

            caption.setBars(miniCharItemArrayList);
            // The header is set before setupAdapter. onItemClick treats position 0 as this header
            // and maps position n to rule n - 1.
            portListView.setRowView(caption);
            portListView.setupAdapter();
            portListView.setDividerHeight(AppUtils.dpToPx(getContext(), 1));
            portListView.setDivider(null);
            container.addView(portListView);
            portListView.setOnItemClickListener(this);
        }
        detailsText = new TextView(this.getContext());
        detailsText.setTextSize(13);
        detailsText.setTextColor(Color.BLACK);
        detailsText.setText(
                "For details,see the Port Filter introduction in the Help file."
        );
        detailsText.setPadding(0, AppUtils.dpToPx(getContext(), 5), 0, 0);
        // Stays hidden until updatePortList sees an enabled flag other than "0".
        detailsText.setVisibility(GONE);
        container.addView(detailsText);

        //apply button
        LinearLayout LLApply = new LinearLayout(getContext());
        AppUtils.setFullWidthWrap(LLApply);
        LLApply.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
        TextView apply = AppContext.createButton(getContext());
        apply.setText("APPLY");
        AppUtils.setWrapContent(apply);
        LLApply.setGravity(Gravity.RIGHT);
        LLApply.addView(apply);

        container.addView(LLApply);

        apply.setOnClickListener(new PortSaveClickListener(this));

        // Any dialog still open is dismissed first, so only one please-wait dialog is on screen
        // while the loader thread runs.
        LoadingDialog.dismiss();
        LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));

        // Loading runs off the UI thread. The Runnable gets this layout so it can reach its views
        // and lists.
        new Thread(new PortFilterLoader(this)).start();
    }

    // Opens the dialog to edit the start and end port of the rule at the given index
    static void showPortDialog(SetPortFilterLayout layout, int index) {
        int margin = AppUtils.dpToPx(layout.getContext(), 5);

        Paint p = new Paint();
        p.setTextSize(AppUtils.spToPx(layout.getContext(), layout.textSize));
        // The label width is measured from "START PORT  ", trailing spaces included, at the list
        // text size. Both labels use it, so the two input fields line up.
        int itemWidth = (int) p.measureText("START PORT  ");

        LinearLayout LL4Dialog = new LinearLayout(layout.getContext());
        AppUtils.setFullWidthWrap(LL4Dialog);
        LL4Dialog.setOrientation(LinearLayout.VERTICAL);

        // The rule at index i lives in cells 2*i and 2*i+1. For example, index 2 reads cells 4 and
        // 5. An index past the end throws IndexOutOfBoundsException.
        String startPort = (String) layout.portListView.cells.get(index * 2);
        String endPort = (String) layout.portListView.cells.get(index * 2 + 1);
        // "-" placeholders are shown as empty fields rather than as a literal dash.
        if (startPort.equals("-"))
            startPort = "";
        if (endPort.equals("-"))
            endPort = "";

        LinearLayout LL = new LinearLayout(layout.getContext());
        AppUtils.setFullWidthWrap(LL).setMargins(margin, margin, margin, margin);
        LL4Dialog.addView(LL);

        TextView textView = new TextView(layout.getContext());
        textView.setText("Start Port");
        textView.setTextSize(layout.textSize);
        AppUtils.setLinearWidth(textView, itemWidth);
        LL.addView(textView);

        final EditText startText = new EditText(layout.getContext());
        startText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        startText.setTextSize(layout.textSize);
        // This brings up a numeric keyboard, but submit still parses the text with Integer.valueOf
        // and catches bad values.
        startText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Next moves focus on to the end field. The end field uses Done.
        startText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        AppUtils.setMaxLength(startText, 5);
        startText.setText(startPort);
        AppUtils.setFullWidthWrap(startText);
        LL.addView(startText);

        LL = new LinearLayout(layout.getContext());
        AppUtils.setFullWidthWrap(LL).setMargins(margin, margin, margin, margin);
        LL4Dialog.addView(LL);

        textView = new TextView(layout.getContext());
        textView.setText("End Port");
        textView.setTextSize(layout.textSize);
        AppUtils.setLinearWidth(textView, itemWidth);
        LL.addView(textView);

        final EditText endText = new EditText(layout.getContext());
        endText.setTextSize(layout.textSize);
        endText.setInputType(InputType.TYPE_CLASS_NUMBER);
        endText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AppUtils.setMaxLength(endText, 5);
        endText.setText(endPort);
        AppUtils.setFullWidthWrap(endText);
        LL.addView(endText);

        //dialog
        AlertDialog dialog = new AlertDialog.Builder(layout.getContext())
                .setView(LL4Dialog)
                .setPositiveButton("OK", new PortRangeConfirmListener(layout, startText, endText, index))
                .setNegativeButton("Cancel", new DialogKeepOpenListener(layout))
                .create();
        dialog.setTitle("Please enter port");
        dialog.show();
    }

    // Fills the port list from the response and shows or hides the list by the enabled flag
    static void updatePortList(SetPortFilterLayout layout, XmlScanner response, String enabled) {
        // The list is rebuilt from scratch. Every <port> value is read in order until scanBetween
        // returns null.
        layout.portList.clear();
        while (true) {
            String port = AppUtils.scanBetween(response, "<port>", "</port>");
            if (port == null)
                break;
            layout.portList.add(port);
        }

        // Cells are refilled with exactly two entries per portList item. This keeps the pair
        // layout the rest of the class relies on.
        layout.portListView.cells.clear();
        for (int i = 0; i < layout.portList.size(); i++) {
            String port = (String) layout.portList.get(i);
            if (port.equals("-")) {
                layout.portListView.cells.add("-");
                layout.portListView.cells.add("-");
            } else {
                // "1000,2000" gives "1000" and "2000". "80" and "80," each give the array ["80"],
                // so they become "80" and "-". "1,2,3" has three parts and becomes "-" and "-".
                String[] range = port.split(",");
                if (range.length == 2) {
                    layout.portListView.cells.add(range[0]);
                    layout.portListView.cells.add(range[1]);
                } else if (range.length == 1) {
                    layout.portListView.cells.add(range[0]);
                    layout.portListView.cells.add("-");
                } else {
                    layout.portListView.cells.add("-");
                    layout.portListView.cells.add("-");
                }
            }
        }
        // refresh and resize are called only after all cells are in place.
        layout.portListView.refresh();
        layout.portListView.resize();

        // Only the exact string "0" counts as disabled. Any other value, including "", shows the
        // hint, the list and the details text.
        if (enabled.equals("0")) {
            layout.enableCheckBox.setChecked(false);
            layout.editHint.setVisibility(GONE);
            layout.portListView.setVisibility(GONE);
            layout.detailsText.setVisibility(GONE);
        } else {
            layout.enableCheckBox.setChecked(true);
            layout.editHint.setVisibility(VISIBLE);
            layout.portListView.setVisibility(VISIBLE);
            layout.detailsText.setVisibility(VISIBLE);
        }
    }

    static boolean isEmptyPort(String port) {
        // True only for the "-" placeholder. An empty string is not matched.
        return port.equals("-");
    }

    @Override
    public final void reload() {
    }

    public final void submit() {
        // ok stays true unless a pair fails a check. The first failure shows a toast and stops the
        // loop, so at most one message appears.
        boolean ok = true;
        ArrayList targetList = portListView.cells;

        // Pairs are counted as size()/2, so an odd trailing cell is never read.
        for (int i = 0; i < targetList.size() / 2; i++) {
            String u = (String) targetList.get(i * 2);
            String p = (String) targetList.get(i * 2 + 1);
            // A pair is checked only when both values are filled. A pair where either side is "-"
            // or empty is skipped entirely.
            if (!(u.equals("-") || u.isEmpty()) && !(p.equals("-") || p.isEmpty())) {
                try {
                    // Integer.valueOf throws for text such as "12a" or for a value beyond int
                    // range, such as "99999999999". The catch below handles both. "70000" parses
                    // and is then rejected by the 65535 check.
                    int startPort = Integer.valueOf(u);
                    int endPort = Integer.valueOf(p);

                    // The order check comes first. Start 70000 with end 100 therefore shows the
                    // order message, not the range message.
                    if ( startPort > endPort) {

                        Toast.makeText(getContext(), "End Port Must Greater than or Equal to Start Port!", Toast.LENGTH_SHORT).show();
                        ok = false;
                        break;
                    }

                    if ( startPort > 65535) {
                        Toast.makeText(getContext(), "Port number can't be greater than 65535.", Toast.LENGTH_SHORT).show();
                        ok = false;
                        break;
                    }

                    if ( endPort > 65535) {
                        Toast.makeText(getContext(), "Port number can't be greater than 65535.", Toast.LENGTH_SHORT).show();
                        ok = false;
                        break;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Please Input Valid Port!", Toast.LENGTH_SHORT).show();
                    ok = false;
                    break;
                }
            }
        }
        // The submit thread starts only after every filled pair has passed. The please-wait dialog
        // is shown but not dismissed here.
        if (ok) {
            LoadingDialog.show(
                    getContext(),
                    getContext().getString(R.string.please_wait)
            );

            new Thread(new PortFilterSubmitTask(this) ).start();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent,  View view, final int position, long id) {
        // Position 0 is the header row. For example, tapping position 3 works on rule 2, which is
        // cells 4 and 5.
        if (position != 0) {
            String[] items = new String[]{"Edit", "Delete"};
            // The menu dialog is built on a wrapper that applies the AlertDialogCustom style.
            ContextThemeWrapper def = new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom);
            AlertDialog.Builder builder = new AlertDialog.Builder(def);
            final AlertDialog alertDialog = builder.setItems(
                    items, new PortRuleDeleteListener(this, position - 1)
            ).create();
            alertDialog.show();
        }
    }
}
