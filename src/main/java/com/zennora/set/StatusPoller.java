/*
 * Polls two XML status endpoints on a background thread about once a second, until the thread is
 * interrupted or the session is lost. Each round joins the connection and status responses into
 * one string and posts it to the UI thread through ModemStatusUpdater. A login page instead
 * triggers an auth-lost broadcast and ends the loop. Any exception calls devicesEmpty on the
 * layout.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductType;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class StatusPoller
  implements Runnable
{
  StatusPoller(SetMobileLayout layout)
  {
    this.layout = layout;
  }

  /**
   * Its context must be an Activity, since runOnUiThread is reached through a cast.
   */
  final SetMobileLayout layout;

  @Override
  public final void run()
  {
    // LTE builds poll the ".w" variant of the status file; both requests are reused every round.
    HttpGet httpGetConn = AppUtils.createGet(AppUtils.environment == ProductType.prod_LTE ? MainActivity.getBaseUrl() + "mark_m_status.w.xml" : MainActivity.getBaseUrl() + "mark_m_status.xml");
	HttpGet httpGet = AppUtils.createGet(MainActivity.getBaseUrl() + "mark_conn.w.xml");
    while(!Thread.currentThread().isInterrupted()) { DefaultHttpClient httpClient = null;
      try
      {
        httpClient = AppUtils.newDefaultHttpClient();
        HttpResponse resp = httpClient.execute(httpGet);
        // A non-200 connection reply leaves this empty, and the status request still runs.
        String content = "";

        if (resp.getStatusLine().getStatusCode() == 200) {
          content = EntityUtils.toString(resp.getEntity(), "UTF-8");
        }
        
        resp = httpClient.execute(httpGetConn);
        if (resp.getStatusLine().getStatusCode() != 200)
        {
          // continue still passes through finally, so the client is shut down and the one-second
          // sleep still happens.
          continue;
        }

        String newResult = EntityUtils.toString(resp.getEntity(), "UTF-8");
        // Connection text comes first and status text second, e.g. "" + status when the first
        // request failed.
        content += newResult;

        if (!AppUtils.isLoginHtml(content)) {
          ((Activity) this.layout.getContext()).runOnUiThread(new ModemStatusUpdater(this, content));
        } else {
          Intent intent = new Intent();
          intent.setAction("com.sydalia.webserver.auth.lost");
          this.layout.getContext().sendBroadcast(intent);
          // session lost: stop polling
          return;
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        // Network or parse failures land here, and the loop keeps polling afterwards.
        this.layout.devicesEmpty();
      } finally {
        if (httpClient != null) {
          httpClient.getConnectionManager().shutdown();
        }
        try {
          Thread.sleep(1000L);
        } catch (Exception e) {
          // sleep throws when interrupted and clears the flag; setting the flag again lets the
          // while test end the loop.
          Thread.currentThread().interrupt();
        }
      }
    }
  }
}
