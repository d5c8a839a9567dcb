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

  DhcpLoadTask(SetDHCPLayout paramSetDHCPLayout)
  {
    this.layout = paramSetDHCPLayout;
  }

  @Override
  public final void run() {
    String str1 = MainActivity.getBaseUrl();
    if (str1.endsWith("/")) {
      str1 = str1 + "mark_set_dhcp.w.xml";
    } else {
      str1 = str1 + "/mark_set_dhcp.w.xml";
    }
    final Activity localActivity = (Activity)this.layout.getContext();
    HttpResponse2 localHttpResponse2 = Http.get(str1);

    if (localHttpResponse2.code != 0) {
      localActivity.runOnUiThread(new PageLoadFailedRunnable(localActivity));
      return;
    }
    final String str2 = localHttpResponse2.body;
    if ((str2.indexOf("<srv_ip>") == -1) || (str2.indexOf("<enable>") == -1)) {
      // A login page means the session was lost; anything else is bad data.
      if (AppUtils.isLoginHtml(str2)) {
        localActivity.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
      } else {
        localActivity.sendBroadcast(new Intent("com.sydalia.fail.get.data"));
      }
      return;
    }
    localActivity.runOnUiThread(new DhcpShowRunnable(this.layout, str2));
    try {
      Thread.sleep(500L);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    localActivity.runOnUiThread(new DismissLoadingRunnable(null));
  }
}
