package com.zennora.set.advance;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sydalia.ui.AppUtils;

import java.lang.reflect.Field;

/**
 * Checks the rule from the dialog, then writes it into slot index of the rule list. An invalid
 * rule keeps the dialog open (same mShowing trick as PortRangeConfirmListener).
 */
final class PortRuleOkListener implements DialogInterface.OnClickListener {
   final SetPortForwardLayout layout;
   private final EditText cfgInput;
   private final EditText macInput;
   private final EditText localInput;
   private final EditText wanInput;
   private final int index;

   PortRuleOkListener(SetPortForwardLayout layout, EditText cfgInput, EditText macInput, EditText localInput, EditText wanInput, int index) {
      this.layout = layout;
      this.cfgInput = cfgInput;
      this.macInput = macInput;
      this.localInput = localInput;
      this.wanInput = wanInput;
      this.index = index;
   }

   private static String valueOf(EditText input) {
      String text = input.getText().toString();
      return text.isEmpty() ? "-" : text;
   }

   public final void onClick(DialogInterface dialog, int which) {
      String cfgName = valueOf(this.cfgInput);
      String mac = valueOf(this.macInput);
      String localPort = valueOf(this.localInput);
      String wanPort = valueOf(this.wanInput);
      boolean valid = this.layout.validateRule(cfgName, mac, localPort, wanPort, this.index);

      try {
         Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
         showingField.setAccessible(true);
         showingField.set(dialog, Boolean.valueOf(valid));
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(valid) {
         PortRule rule = (PortRule)this.layout.rules.get(this.index);
         rule.cfgName = cfgName;
         rule.mac = AppUtils.formatMacAddress(mac);
         rule.localPort = localPort;
         rule.wanPort = wanPort;
         this.layout.ruleList.refresh();
         this.layout.wanIpView.refresh();
      }
   }
}
