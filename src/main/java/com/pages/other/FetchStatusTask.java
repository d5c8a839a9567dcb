/*
 * Runnable that fetches roam and mode settings and mirrors them onto the operators page. It posts
 * the wait dialog, sends a GET to searchConfigPath with the value 8000 passed to the client
 * factory, and runs ApplyStatusRunnable only when the body contains dsc, roam and mode tags. Any
 * exception sends a "com.sydalia.fail.get.data" broadcast. The finally block always posts
 * HideFetchWaitRunnable, so the dialog step runs on success, on a non-200 response and on failure
 * alike.
 */
package com.pages.other;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class FetchStatusTask implements Runnable
{
  FetchStatusTask(final PageNetworkOperators1 owner) {
    this.operators = owner;
  }

  public final void run() {
    ((Activity)this.operators.context).runOnUiThread(new ShowFetchWaitRunnable(this));

    final HttpGet request = AppUtils.createGet(this.operators.searchConfigPath);
    final DefaultHttpClient client = AppUtils.newHttpClient(8000);

    try
    {
      final HttpResponse response = client.execute(request);

      // Any status other than 200 leaves the radios untouched, and only the finally block runs.
      if (response.getStatusLine().getStatusCode() == 200) {
        final String rawEntity = EntityUtils.toString(response.getEntity());
        String roam;
        String mode;

        // A body missing any one of the three opening tags is ignored without an error.
        if ((rawEntity.indexOf("<dsc>") != -1) && ((rawEntity.indexOf("<roam>") != -1) && (rawEntity.indexOf("<mode>") != -1))) {
          AppUtils.extractBetweenText(rawEntity, "<dsc>", "</dsc>");

          // The values stay strings here and are parsed later on the UI thread by
          // ApplyStatusRunnable.
          roam = AppUtils.extractBetweenText(rawEntity, "<roam>", "</roam>");
          mode = AppUtils.extractBetweenText(rawEntity, "<mode>", "</mode>");
          ((Activity)this.operators.context).runOnUiThread(new ApplyStatusRunnable(this, roam, mode));
        }

      }

    } catch (Exception ex) {
      ex.printStackTrace();
      final Intent failIntent = new Intent("com.sydalia.fail.get.data");
      this.operators.context.sendBroadcast(failIntent);
    } finally {
      ((Activity)this.operators.context).runOnUiThread(new HideFetchWaitRunnable(this));
    }
  }

  final PageNetworkOperators1 operators;
}
