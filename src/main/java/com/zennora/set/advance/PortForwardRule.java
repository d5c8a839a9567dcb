package com.zennora.set.advance;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ResponseData;

import java.util.ArrayList;

/**
 * A port-forward rule as the storage status reads it: the target MAC, the WAN (external, <um>)
 * and local (internal, <rm>) port of each <pf_list> entry.
 */
public final class PortForwardRule {
   public String mac;
   public String externalPort;
   public String internalPort;

   /**
    * Appends every <pf_list> entry the response holds, in order.
    */
   public static void parse(ResponseData response, ArrayList<PortForwardRule> rules) {
      while(true) {
         String item = AppUtils.scanBetween(response, "<pf_list>", "</pf_list>");
         if(item == null) {
            return;
         }
         PortForwardRule rule = new PortForwardRule();
         rule.mac = AppUtils.extractText(item, "<mac_addr>", "</mac_addr>");
         rule.externalPort = AppUtils.extractText(item, "<um>", "</um>");
         rule.internalPort = AppUtils.extractText(item, "<rm>", "</rm>");
         rules.add(rule);
      }
   }
}
