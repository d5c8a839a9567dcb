/*
 * Background task that fetches the port filter page. When its tags are present, it passes the
 * enable value and a scanner over the whole body to PortFilterUpdater on the UI thread. A nonzero
 * response code goes to LoadPortFailedRunnable. A code-0 reply that was not parsed and is a login
 * page is broadcast as auth lost.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.XmlScanner;

final class PortFilterLoader implements Runnable {
   final SetPortFilterLayout layout;

   PortFilterLoader(SetPortFilterLayout layout) {
      this.layout = layout;
   }

   public final void run() {
      String url;
      if(MainActivity.getRootDir().endsWith("/")) {
         url = MainActivity.getRootDir() + "mark_set_port.w.xml";
      } else {
         url = MainActivity.getRootDir() + "/mark_set_port.w.xml";
      }

      HttpResponse2 response = Http.get(url);
      if(response.code == 0) {
         String body = response.body;
         boolean parsed;
         // All four opening tags must be present; the rule list itself stays in the raw body for
         // the scanner to read.
         if(body.indexOf("<dsc>") != -1 && body.indexOf("<enable>") != -1 && body.indexOf("<port_filter>") != -1 && body.indexOf("<port>") != -1) {
            String enableState = AppUtils.extractText(body, "<enable>", "</enable>");
            XmlScanner scanner = new XmlScanner();
            scanner.text = body;
            ((Activity)this.layout.getContext()).runOnUiThread(new PortFilterUpdater(this, scanner, enableState));
            parsed = true;
         } else {
            parsed = false;
         }

         // Every other code-0 reply, parsed or not, falls through to the pause and the dismissal.
         if(!parsed && AppUtils.isLoginHtml(body)) {
            Intent intent = new Intent();
            intent.setAction("com.sydalia.webserver.auth.lost");
            this.layout.getContext().sendBroadcast(intent);
         } else {
            try {
               Thread.sleep(500L);
            } catch (Exception e) {
               e.printStackTrace();
            }

            ((Activity)this.layout.getContext()).runOnUiThread(new DismissPortLoadingRunnable(this));
         }
      } else {
         ((Activity)this.layout.getContext()).runOnUiThread(new LoadPortFailedRunnable(this));
      }
   }
}
