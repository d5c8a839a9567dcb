package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Posts the URL filter switch and list to set_url.xml on a worker thread (same form and reply
 * rules as IpFilterSaveTask: url0 to url9, "-" slots left out).
 */
final class UrlFilterSaveTask implements Runnable {
   final SetURLFilterLayout layout;

   UrlFilterSaveTask(SetURLFilterLayout layout) {
      this.layout = layout;
   }

   public final void run() {
      String url = MainActivity.getBaseUrl();
      if(url.endsWith("/")) {
         url = url + "wxml/set_url.xml";
      } else {
         url = url + "/wxml/set_url.xml";
      }

      StringBuffer params = new StringBuffer();
      Http.appendFirstField(params, "enable", this.layout.enableCheckBox.isChecked() ? "1" : "0");
      for(int i = 0; i < this.layout.urls.size() && i <= 9; i++) {
         String value = (String)this.layout.urls.get(i);
         if(!value.equals("-")) {
            Http.appendField(params, "url" + i, value);
         }
      }

      saved((Activity)this.layout.getContext(), Http.post(url, params.toString()));
   }

   /**
    * The reply rules of the filter forms (shared with PortForwardSubmitTask): a login form means
    * the login is lost; <enable>1</enable> is success and closes the page; any other enable
    * value is a failed result; no enable tag or a failed request is reported as a failure.
    */
   static void saved(final Activity activity, HttpResponse2 response) {
      if(response.code != 0) {
         Http.reportFailure(activity);
         return;
      }

      String body = response.body;
      if(AppUtils.isLoginHtml(body)) {
         activity.runOnUiThread(new FilterAuthLostRunnable(activity));
         Intent intent = new Intent();
         intent.setAction("com.sydalia.webserver.auth.lost");
         activity.sendBroadcast(intent);
         return;
      }

      final boolean ok = body.indexOf("<enable>1</enable>") != -1;
      if(!ok && AppUtils.extractTag(body, "enable") == null) {
         Http.reportFailure(activity);
         return;
      }

      activity.runOnUiThread(new FilterResultRunnable(activity, ok));
   }
}
