/*
 * Posts the IP-filter form, then sorts the reply into transport failure, login page, success or
 * rejection. The form holds the enable checkbox state and up to ten addresses from the layout's
 * ipList. A login page queues IpFilterAuthLostRunnable and broadcasts the auth-lost action; a
 * readable reply queues IpFilterResultRunnable. UI work is posted through the layout's context
 * cast to Activity.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.MainActivity;
import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;

final class IpFilterSaveTask
  implements Runnable
{
  final SetIpFilterLayout layout;

  IpFilterSaveTask(SetIpFilterLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void run() {
    String url = MainActivity.getBaseUrl();
    if (url.endsWith("/")) {
      url = url + "wxml/set_ip.xml";
    } else {
      url = url + "/wxml/set_ip.xml";
    }

    StringBuffer params = new StringBuffer();

    // enable is the first field: "1" when the checkbox is checked, "0" otherwise.
    if (this.layout.enableCheckBox.isChecked())
      Http.appendFirstField(params, "enable", "1");
    else {
      Http.appendFirstField(params, "enable", "0");
    }
    // At most ten addresses; "-" marks an empty slot
    for (int i = 0; (i < this.layout.ipList.size()) && (i <= 9); i++) {
      String fieldName = "ip";
      fieldName = fieldName + String.valueOf(i);
      // Every item in ipList must be a String, or this cast throws.
      String ip = (String)this.layout.ipList.get(i);
      if (!ip.equals("-"))
        Http.appendField(params, fieldName, ip);
    }
    HttpResponse2 response = Http.post(url, params.toString());

    if (response.status != 0) {
      Http.reportFailure(this.layout.getContext());
    } else {
      String body = response.body;

      if (AppUtils.isLoginHtml(body)) {
        ((Activity)this.layout.getContext()).runOnUiThread(new IpFilterAuthLostRunnable(this));

        Intent intent = new Intent();
        intent.setAction("com.sydalia.webserver.auth.lost");
        this.layout.getContext().sendBroadcast(intent);
      } else {
        boolean success = false;
        // Success is judged only by the literal <enable>1</enable> in the reply.
        if (body.indexOf("<enable>1</enable>") != -1) {
          success = true;
        }
        else {
          // A reply with no enable tag is unreadable, so reportFailure runs and no result runnable
          // is queued. If the tag is present, the save counts as failed.
          String enableTag = AppUtils.extractTag(body, "enable");

          if (enableTag == null) {
            Http.reportFailure(this.layout.getContext());
            return;
          }
        }
        ((Activity)this.layout.getContext()).runOnUiThread(new IpFilterResultRunnable(this, success));
      }
    }
  }
}
