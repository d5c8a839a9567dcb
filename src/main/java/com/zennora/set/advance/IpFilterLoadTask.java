/*
 * Fetches the IP-filter settings and routes the reply to UI-thread runnables. A reply holding the
 * dsc, enable and ip_filter tags goes to IpFilterApplyRunnable. A failed request queues
 * GetDataFailureRunnable, and an unusable login-page reply triggers the auth-lost broadcast. The
 * task sleeps and posts through runOnUiThread on the layout's context cast to Activity, so it is
 * meant for a worker thread.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.MainActivity;
import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.XmlScanner;

final class IpFilterLoadTask
  implements Runnable
{
  final SetIpFilterLayout layout;

  IpFilterLoadTask(SetIpFilterLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void run() {
    String url = MainActivity.getBaseUrl();
    if (url.endsWith("/")) {
      url = url + "mark_set_ip.w.xml";
    } else {
      url = url + "/mark_set_ip.w.xml";
    }

    HttpResponse2 response = Http.get(url);
    boolean valid;
    if (response.status == 0) {
      String body = response.body;

      // All three tags must be present. The enable text is passed on separately, and the whole
      // body goes into an XmlScanner for the layout to parse.
      if ((body.indexOf("<dsc>") != -1) && (body.indexOf("<enable>") != -1) && (body.indexOf("<ip_filter>") != -1)) {
        String enabled = AppUtils.extractText(body, "<enable>", "</enable>");

        XmlScanner scanner = new XmlScanner();
        scanner.text = body;

        ((Activity)this.layout.getContext()).runOnUiThread(new IpFilterApplyRunnable(this, scanner, enabled));

        valid = true;
      } else {
        valid = false;
      }

      // Only an unusable reply that is also a login page takes this path. It broadcasts the
      // auth-lost action and queues no finish runnable.
      if ((!valid) && (AppUtils.isLoginHtml(body))) {
        Intent intent = new Intent();
        intent.setAction("com.sydalia.webserver.auth.lost");
        this.layout.getContext().sendBroadcast(intent);
      } else {
        // Both a parsed reply and an unusable non-login reply wait 500 ms here.
        // IpFilterLoadFinishRunnable is then queued, after the apply runnable when there is one.
        try {
          Thread.sleep(500L);
        } catch (Exception e) {
          e.printStackTrace();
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
