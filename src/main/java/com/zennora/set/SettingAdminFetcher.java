/*
 * Reads the admin login settings from the router page mark_set_sys.w.xml on a worker thread. When
 * the reply has the username, password and timeout tags, SettingAdminApplier takes the values and
 * the save flag to the UI thread, and 500 ms later RefreshUiTask dismisses the loading dialog. A
 * 200 reply missing a tag sends an auth-lost broadcast for a login page and a fetch-failure
 * broadcast otherwise. A non-200 status or an exception runs AdminFetchFailureTask.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.CurrentPage;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class SettingAdminFetcher implements Runnable {
  final SettingAdminSetting setting;

  SettingAdminFetcher(SettingAdminSetting instance) {
    this.setting = instance;
  }

  public final void run() {
    try {
      HttpClient httpClient = null;
      HttpGet httpGet = null;
      HttpResponse httpResponse = null;
      httpGet = AppUtils.createGet("http://"
          + CurrentPage.getBaseUrl() + "/mark_set_sys.w.xml");
      httpClient = AppUtils.newDefaultHttpClient();
      httpResponse = httpClient.execute(httpGet);
      int status = httpResponse.getStatusLine().getStatusCode();
      if (status == 200) {
        HttpEntity resultEntity = httpResponse.getEntity();
        String result = EntityUtils.toString(resultEntity);
        boolean isSucc = false;
        // The empty branch leaves isSucc false when any of the three tags is missing; the save tag
        // is not required.
        if(result.indexOf("<login_username>") == -1
            || result.indexOf("<login_pwd>") == -1
            || result.indexOf("<login_timeout>") ==-1){
        }
        else {
          String username = AppUtils.extractBetweenText(result, "<login_username>", "</login_username>");
          String password = AppUtils.extractBetweenText(result, "<login_pwd>", "</login_pwd>");
          String timeout = AppUtils.extractBetweenText(result, "<login_timeout>", "</login_timeout>");
          String modifyInd = AppUtils.extractTagContent(result, "save");
          isSucc = true;
          // Warning! Context must be of activity;
          ((Activity) setting.getContext()).runOnUiThread(new SettingAdminApplier(this, username, password, timeout, modifyInd));
        }
        if(isSucc) {
          // The applier is queued before this pause, so it runs before RefreshUiTask. If the sleep
          // is interrupted, the catch queues AdminFetchFailureTask after the values have already
          // been applied.
          Thread.sleep(500);
          ((Activity) setting.getContext()).runOnUiThread(new RefreshUiTask(this));
        }
        else {
          // The loading dialog is not dismissed on either of these two paths.
          if(AppUtils.isLoginHtml(result)) {
            Intent mIntent = new   Intent();
            mIntent.setAction("com.sydalia.webserver.auth.lost");
            setting.getContext().sendBroadcast(mIntent) ;
          } else {
            Intent mIntent = new   Intent();
            mIntent.setAction("com.sydalia.fail.get.data");
            setting.getContext().sendBroadcast(mIntent) ;
          }
        }
      } else {
        // Warning! Context must be of activity;
        ((Activity) setting.getContext()).runOnUiThread(new AdminFetchFailureTask(this));
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Warning! Context must be of activity;
      ((Activity) setting.getContext()).runOnUiThread(new AdminFetchFailureTask(this));
    }
  }
}
