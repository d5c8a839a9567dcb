package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.XmlScanner;

/**
 * Loads the URL filter switch and list from mark_set_url.w.xml on a worker thread and hands them
 * to the page on the UI thread (same steps as IpFilterLoadTask).
 */
final class UrlFilterLoadTask implements Runnable {
   final SetURLFilterLayout layout;

   UrlFilterLoadTask(SetURLFilterLayout layout) {
      this.layout = layout;
   }

   public final void run() {
      String url = MainActivity.getBaseUrl();
      if(url.endsWith("/")) {
         url = url + "mark_set_url.w.xml";
      } else {
         url = url + "/mark_set_url.w.xml";
      }

      HttpResponse2 response = Http.get(url);
      final Activity activity = (Activity)this.layout.getContext();
      String body = response.body;
      boolean parsed = response.code == 0 && body.indexOf("<dsc>") != -1 && body.indexOf("<enable>") != -1 && body.indexOf("<url_filter>") != -1;
      if(parsed) {
         final String enable = AppUtils.extractText(body, "<enable>", "</enable>");
         final XmlScanner scanner = new XmlScanner();
         scanner.text = body;
         activity.runOnUiThread(new UrlFilterUpdater(this, scanner, enable));
      }
      answered(activity, response, parsed);
   }

   /**
    * The steps after a page read (shared with PortForwardLoadTask): a login form means the login
    * is lost; else the wait dialog closes after a short pause; a failed request says so.
    */
   static void answered(Activity activity, HttpResponse2 response, boolean parsed) {
      if(response.code == 0) {
         if(!parsed && AppUtils.isLoginHtml(response.body)) {
            Intent intent = new Intent();
            intent.setAction("com.sydalia.webserver.auth.lost");
            activity.sendBroadcast(intent);
         } else {
            try {
               Thread.sleep(500L);
            } catch (Exception e) {
               e.printStackTrace();
            }

            activity.runOnUiThread(new DismissLoadingRunnable(null));
         }
      } else {
         activity.runOnUiThread(new PageLoadFailedRunnable(activity));
      }
   }
}
