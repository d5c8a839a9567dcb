package com.zennora.set.advance;

import android.app.Activity;

import com.http.Http;
import com.sydalia.ui.MainActivity;

/**
 * Posts the switch and the set rules to set_pf.xml: enable, then cfg_name{i}, mac_addr{i}, rm{i}
 * (local port) and um{i} (WAN port) for each slot i that is not empty, under the tag names the
 * page is read with.
 */
final class PortForwardSubmitTask implements Runnable {
   final SetPortForwardLayout layout;

   PortForwardSubmitTask(SetPortForwardLayout layout) {
      this.layout = layout;
   }

   public final void run() {
      String url = MainActivity.getRootDir();
      if(url.endsWith("/")) {
         url = url + "wxml/set_pf.xml";
      } else {
         url = url + "/wxml/set_pf.xml";
      }

      StringBuffer params = new StringBuffer();
      Http.addParam(params, "enable", this.layout.enableCheckBox.isChecked() ? "1" : "0");
      for(int i = 0; i < this.layout.rules.size(); i++) {
         PortRule rule = (PortRule)this.layout.rules.get(i);
         if(rule.cfgName.equals("-") && rule.mac.equals("-") && rule.localPort.equals("-") && rule.wanPort.equals("-")) {
            continue;
         }
         Http.addEncodedParam(params, "cfg_name" + i, rule.cfgName);
         Http.addEncodedParam(params, "mac_addr" + i, rule.mac);
         Http.addEncodedParam(params, "rm" + i, rule.localPort);
         Http.addEncodedParam(params, "um" + i, rule.wanPort);
      }

      UrlFilterSaveTask.saved((Activity)this.layout.getContext(), Http.post(url, params.toString()));
   }
}
