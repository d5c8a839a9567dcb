/*
 * Saves the DHCP form by reading every field from SetDHCPLayout, posting them as one form body,
 * and classifying the reply. All UI work is posted with runOnUiThread on the layout's context cast
 * to Activity, so the task is meant for a worker thread with an Activity context. A login page
 * means the session is gone: the task queues AuthLostToastRunnable and broadcasts the auth-lost
 * action. A readable reply queues DhcpResultRunnable with the outcome.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.MainActivity;
import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;

final class DhcpSaveTask
  implements Runnable
{
  final SetDHCPLayout layout;

  DhcpSaveTask(SetDHCPLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void run() {
    String url = MainActivity.getBaseUrl();
    // Checking for a trailing slash gives exactly one slash between the base URL and the path,
    // whichever way the base URL is written.
    if (url.endsWith("/")) {
      url = url + "wxml/set_dhcp.xml";
    } else {
      url = url + "/wxml/set_dhcp.xml";
    }

    StringBuffer params = new StringBuffer();
    // Fields go in the order srv_ip, submask, enable, start, end, time. Only the first one is
    // added with appendFirstField.
    Http.appendFirstField(params, "srv_ip", this.layout.ipAddressInput.getText().toString());
    Http.appendField(params, "submask", this.layout.subnetMaskInput.getText().toString());

    // enable is "0" when the disable radio is checked and "1" in every other case.
    if (this.layout.disableRadio.isChecked())
      Http.appendField(params, "enable", "0");
    else {
      Http.appendField(params, "enable", "1");
    }
    Http.appendField(params, "start", this.layout.startIpInput.getText().toString());
    Http.appendField(params, "end", this.layout.endIpInput.getText().toString());

    Http.appendField(params, "time", this.layout.leaseTimeInput.getText().toString());

    HttpResponse2 response = Http.post(url, params.toString());

    // A nonzero status is a transport failure. reportFailure handles it and no result runnable is
    // queued.
    if (response.status != 0) {
      Http.reportFailure(this.layout.getContext());
    } else {
      String body = response.body;
      if (AppUtils.isLoginHtml(body)) {
        ((Activity)this.layout.getContext()).runOnUiThread(new AuthLostToastRunnable(this));
        Intent intent = new Intent();
        intent.setAction("com.sydalia.webserver.auth.lost");
        this.layout.getContext().sendBroadcast(intent);
      } else {
        boolean success = false;
        // Success requires both the srv_ip and the submask success markers in the body.
        if ((body.indexOf("<srv_ip>1</srv_ip>") == -1) || (body.indexOf("<submask>1</submask") == -1))
        {
          // Without both markers, a body with no srv_ip content is treated as unreadable and
          // reported as a failure. A body that has it counts as a rejected save and falls through
          // with success false.
          String srvIp = AppUtils.extractTagContent(body, "srv_ip");

          if (srvIp == null) {
            Http.reportFailure(this.layout.getContext());
            return;
          }
        }
        else {
          success = true;
        }
        ((Activity)this.layout.getContext()).runOnUiThread(new DhcpResultRunnable(this, success));
      }
    }
  }
}
