package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.MainActivity;
import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;

/**
 * Posts the DHCP form to set_dhcp.xml on a worker thread. UI updates are posted back through the
 * hosting Activity, so the layout's context must be an Activity.
 */
final class DhcpSaveTask
  implements Runnable
{
  final SetDHCPLayout layout;

  DhcpSaveTask(SetDHCPLayout paramSetDHCPLayout)
  {
    this.layout = paramSetDHCPLayout;
  }

  @Override
  public final void run() {
    String str1 = MainActivity.getBaseUrl();
    // Adds the path without doubling or omitting the slash.
    if (str1.endsWith("/")) {
      str1 = str1 + "wxml/set_dhcp.xml";
    } else {
      str1 = str1 + "/wxml/set_dhcp.xml";
    }

    StringBuffer localStringBuffer = new StringBuffer();
    // srv_ip is the first field, so it goes through appendFirstField. Every later field uses
    // appendField.
    Http.appendFirstField(localStringBuffer, "srv_ip", this.layout.ipAddressInput.getText().toString());
    Http.appendField(localStringBuffer, "submask", this.layout.subnetMaskInput.getText().toString());

    // enable is "0" when Disable is checked and "1" otherwise.
    if (this.layout.disableRadio.isChecked())
      Http.appendField(localStringBuffer, "enable", "0");
    else {
      Http.appendField(localStringBuffer, "enable", "1");
    }
    Http.appendField(localStringBuffer, "start", this.layout.startIpInput.getText().toString());
    Http.appendField(localStringBuffer, "end", this.layout.endIpInput.getText().toString());

    Http.appendField(localStringBuffer, "time", this.layout.leaseTimeInput.getText().toString());

    HttpResponse2 localHttpResponse2 = Http.post(str1, localStringBuffer.toString());

    if (localHttpResponse2.status != 0) {
      Http.reportFailure(this.layout.getContext());
    } else {
      String str2 = localHttpResponse2.body;
      // A login page in the reply means the session has expired. The user sees a toast and
      // auth.lost is broadcast.
      if (AppUtils.isLoginHtml(str2)) {
        ((Activity)this.layout.getContext()).runOnUiThread(new AuthLostToastRunnable(this));
        Intent localIntent = new Intent();
        localIntent.setAction("com.sydalia.webserver.auth.lost");
        this.layout.getContext().sendBroadcast(localIntent);
      } else {
        boolean bool = false;
        // Success needs both the srv_ip and the submask "1" markers in the reply.
        if ((str2.indexOf("<srv_ip>1</srv_ip>") == -1) || (str2.indexOf("<submask>1</submask") == -1))
        {
          // A reply with no srv_ip tag is reported as a failure, and no result toast is shown.
          String str3 = AppUtils.extractTagContent(str2, "srv_ip");

          if (str3 == null) {
            Http.reportFailure(this.layout.getContext());
            return;
          }
        }
        else {
          bool = true;
        }
        ((Activity)this.layout.getContext()).runOnUiThread(new DhcpResultRunnable(this, bool));
      }
    }
  }
}
