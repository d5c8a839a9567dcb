package com.zennora.set.advance;

import android.app.Activity;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.TagScanner;
import com.zennora.set.ClientEntry;

import java.util.ArrayList;

/**
 * Loads mark_set_pf.w.xml: the WiFi Disk MAC (<mac>, before the user list), the clients, the
 * switch (<pf_enable>), the rules (<pf_list>) and <wan_ip>, and hands them to the page on the UI
 * thread.
 */
final class PortForwardLoadTask implements Runnable {
   final SetPortForwardLayout layout;

   PortForwardLoadTask(SetPortForwardLayout layout) {
      this.layout = layout;
   }

   public final void run() {
      String url = MainActivity.getRootDir();
      if(url.endsWith("/")) {
         url = url + "mark_set_pf.w.xml";
      } else {
         url = url + "/mark_set_pf.w.xml";
      }

      HttpResponse2 response = Http.get(url);
      final Activity activity = (Activity)this.layout.getContext();
      String body = response.body;
      boolean parsed = response.code == 0 && body.indexOf("<dsc>") != -1 && body.indexOf("<pf_enable>") != -1 && body.indexOf("<pf_list>") != -1;
      if(parsed) {
         final String enable = AppUtils.extractTag(body, "pf_enable");
         ArrayList parsedClients = ClientEntry.parse(body);
         final ArrayList clients = parsedClients == null ? new ArrayList() : parsedClients;
         final TagScanner scanner = new TagScanner();
         scanner.text = body;
         final String diskMac = AppUtils.extractTag(body, "mac");
         activity.runOnUiThread(new PortForwardUpdater(this, clients, scanner, enable, diskMac));
      }
      UrlFilterLoadTask.answered(activity, response, parsed);
   }
}
