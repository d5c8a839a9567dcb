/*
 * Builds the port-forward settings screen: a client list, an enable checkbox, a list of PortRule
 * entries, a WAN IP view and an APPLY button. The constructor lays out the views, shows a
 * please-wait dialog and runs a PortForwardLoadTask on a new thread. updateRules copies in the
 * clients, parses at most five <pf_list> entries into rules, and sets the WAN IP state and what is
 * visible from the enabled flag. Tapping a client opens showRuleDialog for the first empty rule
 * slot, where all four fields are "-". Tapping a rule offers Edit or Delete. validateRule checks
 * one rule against the others by index, and submit runs it over every rule before starting the
 * submit thread. The same rules list backs both ruleList and wanIpView.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.sydalia.ui.TagScanner;
import com.sydalia.ui.style.AppContext;
import com.zennora.set.ClientEntry;
import com.zennora.set.ClientListView;
import net.miStudy.fexplorer.ltegsmartfren.R;

public class SetPortForwardLayout extends LinearLayout implements AdapterView.OnItemClickListener,
        ReloadListener {
    /**
     * Used for the checkbox and the dialog fields. It is also converted with spToPx to measure the
     * dialog's label width.
     */
    int textSize = 15;
    LinearLayout container;
    CheckBox enableCheckBox;
    ClientListView forwardList;
    /**
     * This same list instance is handed to forwardList. updateRules clears and refills it, then
     * calls refresh to show the change.
     */
    ArrayList forwardItems = new ArrayList();
    /**
     * Built on the rules list below, so edits to rules appear after a refresh.
     */
    PortForwardList ruleList;
    WanIpView wanIpView;
    /**
     * PortRule slots, one per row. A slot whose four fields are all "-" counts as free and can
     * take a new rule.
     */
    ArrayList rules = new ArrayList();

    TextView editHint;
    /**
     * validateRule rejects any rule whose MAC isSameMac reports as matching this value.
     */
    String wifiDiskMac;

    public SetPortForwardLayout(Context context) {
        super(context);
        int margin = AppUtils.dpToPx(getContext(), 10);

        setOrientation(LinearLayout.VERTICAL);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP4Parent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP4Parent.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(LP4Parent);

        this.addView(container);

        forwardList = new ClientListView(getContext(), forwardItems);
        AppUtils.setFullWidthWrap(forwardList);
        margin = AppUtils.dpToPx(getContext(), 5);
        AppContext.applyPanelStyle(forwardList);
        forwardList.setPadding(margin, margin, margin, margin);
        forwardList.setOnItemClickListener(this);
        container.addView(forwardList);

        //enable port forward
        enableCheckBox = new CheckBox(this.getContext());
        // updateRules calls setChecked on this box, and CompoundButton fires the listener whenever
        // that changes the state.
        enableCheckBox.setOnCheckedChangeListener(new PortForwardCheckListener(this));
        enableCheckBox.setText("Enable Port Forward");
        enableCheckBox.setTextSize(textSize);
        enableCheckBox.setTextColor(Color.BLACK);
        container.addView(enableCheckBox);

        //description text
        TextView forwardDescriptionText = new TextView(this.getContext());
        forwardDescriptionText.setTextColor(Color.BLACK);
        forwardDescriptionText.setText(
                "It allows remote computers(for example,computers on the Internet) to connect to a specific computer or service within a private local-area network."
        );
        forwardDescriptionText.setTextSize(13);
        container.addView(forwardDescriptionText);

        editHint = new TextView(this.getContext());
        editHint.setTextSize(13);
        editHint.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
        editHint.setTextColor(Color.BLACK);
        editHint.setText("Click to edit items");
        container.addView(editHint);

        ruleList = new PortForwardList(getContext(), rules);
        AppUtils.setFullWidthWrap(ruleList);
        margin = AppUtils.dpToPx(getContext(), 5);
        ruleList.setOnItemClickListener(this);
        container.addView(ruleList);

        //apply button
        LinearLayout LLApply = new LinearLayout(getContext());
        AppUtils.setFullWidthWrap(LLApply);
        LLApply.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, AppUtils.dpToPx(getContext(), 10));
        TextView apply = AppContext.createButton(getContext());
        apply.setText("APPLY");
        AppUtils.setWrapContent(apply);
        LLApply.setGravity(Gravity.RIGHT);
        LLApply.addView(apply);

        container.addView(LLApply);

        apply.setOnClickListener(new PortForwardApplyListener(this));

        // Wan Ip Address View
        wanIpView = new WanIpView(getContext(), rules);
        AppUtils.setFullWidthWrap(wanIpView);
        // The view is inserted right after ruleList, so it sits between the rules and the APPLY
        // button even though it is added last.
        container.addView(wanIpView, container.indexOfChild(ruleList) + 1);
        margin = AppUtils.dpToPx(getContext(), 5);

        // Stays hidden until updateRules finds a usable WAN IP while forwarding is enabled.
        wanIpView.setVisibility(GONE);

        // Any open dialog is dismissed first, so only one please-wait dialog shows while the
        // loader thread runs.
        LoadingDialog.dismiss();
        LoadingDialog.show(
                getContext(),
                getContext().getString(R.string.please_wait)
        );
        new Thread(
                new PortForwardLoadTask(this)
        ).start();
    }

    /**
     * type 1 edits the rule at index. Any other type starts blank with testMac prefilled. In both
     * cases index is the slot the OK listener writes to.
     */
    final void showRuleDialog(final int type, final int index, String testMac) {
        int margin = AppUtils.dpToPx(getContext(), 5);

        Paint p = new Paint();
        p.setTextSize(AppUtils.spToPx(getContext(), textSize));
        // One width measured from "Config Name:  " is used for every label, so the four input
        // fields line up.
        int itemWidth = (int) p.measureText("Config Name:  ");

        LinearLayout LL4Dialog = new LinearLayout(getContext());
        AppUtils.setFullWidthWrap(LL4Dialog);
        LL4Dialog.setOrientation(LinearLayout.VERTICAL);


        String cfgName;
        String mac;
        String locPort;
        String wanPort;
        // Only type 1 reads an existing rule. An index past the end of rules throws
        // IndexOutOfBoundsException.
        if (type == 1) {
            PortRule portRule = (PortRule) rules.get(index);
            cfgName = portRule.cfgName;
            mac = portRule.mac;
            locPort = portRule.localPort;
            wanPort = portRule.wanPort;
        } else {
            new PortRule();

            cfgName = "";
            mac = testMac;
            locPort = "";
            wanPort = "";
        }

        // "-" placeholders from the parsed data are shown as empty fields.
        if (cfgName.equals("-"))
            cfgName = "";
        if (mac.equals("-"))
            mac = "";
        if (locPort.equals("-"))
            locPort = "";
        if (wanPort.equals("-"))
            wanPort = "";


/////// 	ADD INFO TEXT FOR MAC
        TextView infoText = new TextView(getContext());
        infoText.setText("\"-\" has been ignored in the MAC below.");
        infoText.setGravity(Gravity.CENTER);
        infoText.setTextColor(0xdf8c97ec);
        LinearLayout.LayoutParams LP_I = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_I.topMargin = 5;
        LP_I.bottomMargin = 5;
        LL4Dialog.addView(infoText, LP_I);

        LinearLayout LL = new LinearLayout(getContext());
        AppUtils.setFullWidthWrap(LL).setMargins(margin, margin, margin, margin);
        LL4Dialog.addView(LL);

        TextView textView = new TextView(getContext());
        textView.setText("Config Name");
        textView.setTextSize(textSize);
        AppUtils.setLinearWidth(textView, itemWidth);
        LL.addView(textView);

        final EditText configText = new EditText(getContext());
        // The config name is limited to 16 characters on one line and passes through
        // applyKeyFilter.
        AppUtils.setMaxLength(configText, 16);
        configText.setTextSize(textSize);
        configText.setSingleLine();
        AppUtils.applyKeyFilter(configText);
        configText.setText(cfgName);
        configText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        AppUtils.setFullWidthWrap(configText);
        LL.addView(configText);

        LL = new LinearLayout(getContext());
        AppUtils.setFullWidthWrap(LL).setMargins(margin, margin, margin, margin);
        LL4Dialog.addView(LL);

        textView = new TextView(getContext());
        textView.setText("MAC");
        textView.setTextSize(textSize);
        AppUtils.setLinearWidth(textView, itemWidth);
        LL.addView(textView);

        final EditText macText = new EditText(getContext());
        macText.setTextSize(textSize);
        AppUtils.setMaxLength(macText, 12);
        // Dashes are removed before display. For example, "AA-BB-CC-DD-EE-FF" becomes
        // "AABBCCDDEEFF", which fits the 12-character limit above.
        macText.setText(mac.replace("-", ""));
        macText.setSingleLine();
        macText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        AppUtils.setFullWidthWrap(macText);
        AppUtils.applyKeyFilter(macText);
        AppUtils.setUrlKeyListener(macText);
        LL.addView(macText);

        LL = new LinearLayout(getContext());
        AppUtils.setFullWidthWrap(LL).setMargins(margin, margin, margin, margin);
        LL4Dialog.addView(LL);

        textView = new TextView(getContext());
        textView.setText("Local Port");
        textView.setTextSize(textSize);
        AppUtils.setLinearWidth(textView, itemWidth);
        LL.addView(textView);

        final EditText localText = new EditText(getContext());
        localText.setTextSize(textSize);
        // The local and WAN ports use a numeric keyboard and allow up to 5 digits.
        localText.setInputType(InputType.TYPE_CLASS_NUMBER);
        AppUtils.setMaxLength(localText, 5);
        localText.setText(locPort);
        localText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        AppUtils.setFullWidthWrap(localText);
        LL.addView(localText);

        LL = new LinearLayout(getContext());
        AppUtils.setFullWidthWrap(LL).setMargins(margin, margin, margin, margin);
        LL4Dialog.addView(LL);

        textView = new TextView(getContext());
        textView.setText("WAN Port");
        textView.setTextSize(textSize);
        AppUtils.setLinearWidth(textView, itemWidth);
        LL.addView(textView);

        final EditText wanText = new EditText(getContext());
        wanText.setTextSize(textSize);
        wanText.setInputType(InputType.TYPE_CLASS_NUMBER);
        wanText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AppUtils.setMaxLength(wanText, 5);
        wanText.setText(wanPort);
        AppUtils.setFullWidthWrap(wanText);
        LL.addView(wanText);

        //dialog
        AlertDialog dialog = new AlertDialog.Builder(this.getContext())
                .setView(LL4Dialog)
                .setPositiveButton("OK", new PortRuleOkListener(this,
                        configText, macText, localText, wanText, index))
                .setNegativeButton("Cancel", new PortRuleCancelListener(this))
                .create();
        dialog.setTitle("Create new port forward item");
        dialog.show();

    }

    static void editRule(SetPortForwardLayout layout, int index, String testMac) {
        // Shortcut for editing an existing rule, which is type 1 in showRuleDialog.
        layout.showRuleDialog(1, index, testMac);
    }

    // Fills the client list and the forward rules from the response and shows or hides them by the enabled flag
    static void updateRules(SetPortForwardLayout layout, ArrayList clients, TagScanner response, String enabled) {
        // Each client is cast to ClientEntry, so an element of any other type throws
        // ClassCastException.
        layout.forwardItems.clear();
        for (int i = 0; i < clients.size(); i++) {
            layout.forwardItems.add((ClientEntry) clients.get(i));
        }
        layout.forwardList.refresh();

        layout.rules.clear();
        while (true) {
            // Each <pf_list> block is one rule. Its fields are read from inside that block only.
            String item = AppUtils.scanBetween(response, "<pf_list>", "</pf_list>");
            if (item == null)
                break;
            PortRule portRule = new PortRule();
            portRule.cfgName = AppUtils.extractText(item, "<cfg_name>", "</cfg_name>");
            portRule.mac = AppUtils.extractText(item, "<mac_addr>", "</mac_addr>");
            // The MAC is passed through formatMacAddress before it is stored, so later comparisons
            // see that form.
            portRule.mac = AppUtils.formatMacAddress(portRule.mac);
            // The WAN port comes from <um> and the local port from <rm>.
            portRule.wanPort = AppUtils.extractText(item, "<um>", "</um>");
            portRule.localPort = AppUtils.extractText(item, "<rm>", "</rm>");
            // The check runs after parsing but before adding, so at most five rules are kept. With
            // seven blocks, the sixth ends the loop and rules holds five.
            if (layout.rules.size() >= 5)
                break;
            layout.rules.add(portRule);
        }
        layout.ruleList.refresh();

        // A missing wan_ip becomes "" with noWanIp true. "-1" or "-" keeps the text but sets
        // noWanIp true. Any other value counts as a real address.
        String wanIp = AppUtils.scanTagContent(response, "wan_ip");
        boolean noWanIp;
        if (wanIp == null) {
            wanIp = "";
            noWanIp = true;
        } else if (!wanIp.equals("-1") && !wanIp.equals("-")) {
            noWanIp = false;
        } else {
            noWanIp = true;
        }
        layout.wanIpView.noWanIp = noWanIp;
        layout.wanIpView.wanIp = wanIp;
        layout.wanIpView.refresh();

        // Only the exact string "1" enables forwarding. The WAN IP view appears only when
        // forwarding is enabled and an address exists.
        if (enabled.equals("1")) {
            layout.enableCheckBox.setChecked(true);
            layout.ruleList.setVisibility(VISIBLE);
            layout.editHint.setVisibility(VISIBLE);
            if (layout.wanIpView.noWanIp) {
                layout.wanIpView.setVisibility(GONE);
            } else {
                layout.wanIpView.setVisibility(VISIBLE);
            }
        } else {
            layout.enableCheckBox.setChecked(false);
            layout.ruleList.setVisibility(GONE);
            layout.editHint.setVisibility(GONE);
            layout.wanIpView.setVisibility(GONE);
        }
    }

    /**
     * A rule with all four fields "-" is an empty slot and passes at once. Otherwise the checks
     * run in this order: MAC validity, the wifiDiskMac MAC, WAN ports "61726" and "80", duplicate
     * local port for the same MAC, duplicate WAN port for the same MAC, numeric parse, then the
     * 65535 limit. The first failure shows a toast and returns false.
     */
    final boolean validateRule(String cfgName, String mac, String locPort, String wanPort, int index) {
        if ( cfgName.equals("-") && mac.equals("-") && locPort.equals("-") && wanPort.equals("-")) {
            return true;
        } else {
            if (locPort.equals(wanPort))
                Toast.makeText(getContext(), "Local Port can not be Wan Port!", Toast.LENGTH_SHORT).show();
            try {
                if (!AppUtils.isValidMac(mac)) {
                    Toast.makeText(getContext(), "Please Input Valid MAC Address!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (AppUtils.isSameMac(mac, wifiDiskMac)) {
                    Toast.makeText(getContext(), "MAC Reserved for WiFi Disk!", Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Ports are compared as strings here, before any numeric parsing.
                if (wanPort.equals("61726") || wanPort.equals("80")) {
                    Toast.makeText(getContext(), "WAN Port reserved for WiFi Disk!", Toast.LENGTH_SHORT).show();
                    return false;
                }

                boolean isAllDiff = true;
                // Skipping i == index stops a rule from clashing with itself. For example, if
                // rules 0 and 2 both have MAC X and local port 8080, checking index 0 fails on i =
                // 2.
                for (int i = 0; i < rules.size(); i++) {
                    if (index == i)
                        continue;

                    PortRule portRule = (PortRule) rules.get(i);
                    String refMac = portRule.mac;
                    if (AppUtils.isSameMac(mac, refMac)) {
                        String refLoc = portRule.localPort;
                        if (locPort.equals(refLoc)) {
                            isAllDiff = false;
                            break;
                        }
                    }
                }
                if (!isAllDiff) {
                    Toast.makeText(getContext(), "Local Port duplicate!", Toast.LENGTH_SHORT).show();
                    return false;
                }

                isAllDiff = true;
                for (int i = 0; i < rules.size(); i++) {
                    if (index == i)
                        continue;
                    PortRule portRule = (PortRule) rules.get(i);
                    String refMac = portRule.mac;
                    if (AppUtils.isSameMac(mac, refMac)) {
                        String refWan = portRule.wanPort;
                        if (wanPort.equals(refWan)) {
                            isAllDiff = false;
                            break;
                        }
                    }
                }
                if (!isAllDiff) {
                    Toast.makeText(getContext(), "WAN Port duplicate!", Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Non-numeric or empty port text throws here and ends in the catch with the
                // valid-port toast. A bad MAC is therefore reported before a bad port.
                int localPort = Integer.valueOf(locPort);
                int wanPortNum = Integer.valueOf(wanPort);

                if ( localPort > 65535) {
                    Toast.makeText(getContext(), "Port number can't be greater than 65535.", Toast.LENGTH_SHORT).show();
                    return false;
                }

                if ( wanPortNum > 65535) {
                    Toast.makeText(getContext(), "Port number can't be greater than 65535.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Please Input Valid Port!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    @Override
    public final void reload() {
    }

    public final void submit() {
        boolean ok = true;
        // Each rule is checked with its own index as the self-exclusion. The loop stops at the
        // first failure, and then no thread is started.
        for (int i = 0; i < rules.size(); i++) {
            PortRule portRule = (PortRule) rules.get(i);
            String cfgName = portRule.cfgName;
            String mac = portRule.mac;
            String locPort = portRule.localPort;
            String wanPort = portRule.wanPort;

            if (!validateRule(cfgName, mac, locPort, wanPort, i)) {
                ok = false;
                break;
            }
        }

        if (ok) {
            LoadingDialog.show(
                    getContext(),
                    getContext().getString(R.string.please_wait)
            );

            new Thread(
                    new PortForwardSubmitTask(this)
            ).start();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // This one listener serves both lists, and the parent tells them apart.
        if (parent == forwardList) {
            // Client taps work only while forwarding is checked. Position 0 is skipped and
            // position n maps to client n - 1.
            if (position != 0 && enableCheckBox.isChecked()) {
                int index = position - 1;
                int emptyIndex = 0;
                // Finds the first slot with all four fields "-". For example, if slot 0 is used
                // and slot 1 is all dashes, emptyIndex is 1.
                for (; emptyIndex < rules.size(); emptyIndex++) {
                    PortRule portRule = (PortRule) rules.get(emptyIndex);
                    boolean isEmpty = portRule.cfgName.equals("-") && portRule.localPort.equals("-") && portRule.wanPort.equals("-") && portRule.mac.equals("-");
                    if (isEmpty)
                        break;
                }
                // When every slot is in use, emptyIndex equals rules.size() and the tap does
                // nothing.
                if (emptyIndex != rules.size()) {
                    ClientEntry client = (ClientEntry) forwardList.clients.get(index);
                    showRuleDialog(0, emptyIndex, client.mac );
                }
            }
        } else if (parent == ruleList) {
            // Position 0 is skipped, and the menu listener gets the zero-based rule index position
            // - 1.
            if (position != 0) {
                String[] items = new String[]{"Edit", "Delete"};
                ContextThemeWrapper def = new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom);
                AlertDialog.Builder builder = new AlertDialog.Builder(def);
                final AlertDialog alertDialog = builder
                        .setItems(items, new PortRuleItemMenuListener(this, position - 1))
                        .create();
                alertDialog.show();
            }
        }
    }
}
