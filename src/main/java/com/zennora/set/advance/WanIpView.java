package com.zennora.set.advance;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the device's WAN IP and, for each set rule, the address it forwards from (wanIp:wanPort).
 */
final class WanIpView extends TextView {
   boolean noWanIp = true;
   String wanIp = "";
   final ArrayList rules;

   WanIpView(Context context, ArrayList rules) {
      super(context);
      this.rules = rules;
      setTextSize(13.0F);
      setTextColor(Color.BLACK);
   }

   final void refresh() {
      StringBuilder text = new StringBuilder("WAN IP Address:" + this.wanIp);
      for(int i = 0; i < this.rules.size(); i++) {
         PortRule rule = (PortRule)this.rules.get(i);
         if(!rule.wanPort.equals("-")) {
            text.append("\n").append(rule.cfgName).append(": ").append(this.wanIp).append(":").append(rule.wanPort);
         }
      }
      setText(text.toString());
   }
}
