package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.MainActivity;
import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;

/**
 * Posts the IP filter switch and address list to set_ip.xml on a worker thread. UI updates go back
 * through the hosting Activity.
 */
final class IpFilterSaveTask
  implements Runnable
{
  final SetIpFilterLayout layout;

  IpFilterSaveTask(SetIpFilterLayout paramSetIpFilterLayout)
  {
    this.layout = paramSetIpFilterLayout;
  }

  @Override
  public final void run() {
    String str1 = MainActivity.getBaseUrl();
    if (str1.endsWith("/")) {
      str1 = str1 + "wxml/set_ip.xml";
    } else {
      str1 = str1 + "/wxml/set_ip.xml";
    }

    StringBuffer localStringBuffer = new StringBuffer();

    // enable is always the first field sent.
    if (this.layout.enableCheckBox.isChecked())
      Http.appendFirstField(localStringBuffer, "enable", "1");
    else {
      Http.appendFirstField(localStringBuffer, "enable", "0");
    }
    // At most ten addresses; "-" marks an empty slot
    for (int i = 0; (i < this.layout.ipList.size()) && (i <= 9); i++) {
      // Field names follow list positions ip0 to ip9. A "-" at index 3 means no ip3 field is sent,
      // but ip4 keeps its name.
      String str2 = "ip";
      str2 = str2 + String.valueOf(i);
      String str3 = (String)this.layout.ipList.get(i);
      if (!str3.equals("-"))
        Http.appendField(localStringBuffer, str2, str3);
    }
    HttpResponse2 localHttpResponse2 = Http.post(str1, localStringBuffer.toString());

    if (localHttpResponse2.status != 0) {
      Http.reportFailure(this.layout.getContext());
    } else {
      String str4 = localHttpResponse2.body;

      if (AppUtils.isLoginHtml(str4)) {
        ((Activity)this.layout.getContext()).runOnUiThread(new IpFilterAuthLostRunnable(this));

        Intent localIntent = new Intent();
        localIntent.setAction("com.sydalia.webserver.auth.lost");
        this.layout.getContext().sendBroadcast(localIntent);
      } else {
        boolean bool = false;
        // Success is read from an <enable>1</enable> marker in the reply.
        if (str4.indexOf("<enable>1</enable>") != -1) {
          bool = true;
        }
        else {
          // A reply with no enable tag is reported as a failure, and no result toast is shown.
          String str5 = AppUtils.extractTag(str4, "enable");

          if (str5 == null) {
            Http.reportFailure(this.layout.getContext());
            return;
          }
        }
        ((Activity)this.layout.getContext()).runOnUiThread(new IpFilterResultRunnable(this, bool));
      }
    }
  }
}
