package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.MainActivity;
import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.XmlScanner;

/**
 * Loads the current IP filter settings from mark_set_ip.w.xml on a worker thread and hands them to
 * the page on the UI thread.
 */
final class IpFilterLoadTask
  implements Runnable
{
  final SetIpFilterLayout layout;

  IpFilterLoadTask(SetIpFilterLayout paramSetIpFilterLayout)
  {
    this.layout = paramSetIpFilterLayout;
  }

  @Override
  public final void run() {
    String str1 = MainActivity.getBaseUrl();
    if (str1.endsWith("/")) {
      str1 = str1 + "mark_set_ip.w.xml";
    } else {
      str1 = str1 + "/mark_set_ip.w.xml";
    }

    HttpResponse2 localHttpResponse2 = Http.get(str1);
    boolean bool;
    if (localHttpResponse2.status == 0) {
      String str2 = localHttpResponse2.body;

      // A reply counts as valid only when it contains dsc, enable and ip_filter tags.
      if ((str2.indexOf("<dsc>") != -1) && (str2.indexOf("<enable>") != -1) && (str2.indexOf("<ip_filter>") != -1)) {
        String str3 = AppUtils.extractText(str2, "<enable>", "</enable>");

        // The whole body goes to the scanner, and parsing happens later on the UI thread.
        XmlScanner localXmlScanner = new XmlScanner();
        localXmlScanner.text = str2;

        ((Activity)this.layout.getContext()).runOnUiThread(new IpFilterApplyRunnable(this, localXmlScanner, str3));

        bool = true;
      } else {
        bool = false;
      }

      // The login check runs only for an invalid reply. An invalid reply that is not a login page
      // still reaches the finish step below.
      if ((!bool) && (AppUtils.isLoginHtml(str2))) {
        Intent localIntent = new Intent();
        localIntent.setAction("com.sydalia.webserver.auth.lost");
        this.layout.getContext().sendBroadcast(localIntent);
      } else {
        try {
          // Wait 500ms before the finish step is posted.
          Thread.sleep(500L);
        } catch (Exception localException) {
          localException.printStackTrace();
        }

        ((Activity)this.layout.getContext()).runOnUiThread(new IpFilterLoadFinishRunnable(this));
      }

    }
    else
    {
      ((Activity)this.layout.getContext()).runOnUiThread(new GetDataFailureRunnable(this));
    }
  }
}
