package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Loads the DHCP settings from mark_set_dhcp.w.xml on a worker thread and shows them through
 * SetDHCPLayout.showDhcpSettings on the UI thread.
 */
final class DhcpLoadTask
  implements Runnable
{
  final SetDHCPLayout layout;

  DhcpLoadTask(SetDHCPLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void run() {
    String url = MainActivity.getBaseUrl();
    if (url.endsWith("/")) {
      url = url + "mark_set_dhcp.w.xml";
    } else {
      url = url + "/mark_set_dhcp.w.xml";
    }
    final Activity activity = (Activity)this.layout.getContext();
    HttpResponse2 response = Http.get(url);

    if (response.code != 0) {
      activity.runOnUiThread(new PageLoadFailedRunnable(activity));
      return;
    }
    final String body = response.body;
    if ((body.indexOf("<srv_ip>") == -1) || (body.indexOf("<enable>") == -1)) {
      // A login page means the session was lost; anything else is bad data.
      if (AppUtils.isLoginHtml(body)) {
        activity.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
      } else {
        activity.sendBroadcast(new Intent("com.sydalia.fail.get.data"));
      }
      return;
    }
    activity.runOnUiThread(new DhcpShowRunnable(this.layout, body));
    try {
      Thread.sleep(500L);
    } catch (Exception e) {
      e.printStackTrace();
    }
    activity.runOnUiThread(new DismissLoadingRunnable(null));
  }
}
