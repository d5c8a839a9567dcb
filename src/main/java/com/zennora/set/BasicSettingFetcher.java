/*
 * Loads the basic Wi-Fi settings from the router page mark_set_basic.w.xml on a worker thread,
 * copies the SSID, security modes and login password into BasicSettingsCache, then has the screen
 * reread the cache. After a parsed reply and a 500 ms pause, BasicRefreshUiTask runs. A 200 reply
 * without the expected tags leads to an auth-lost or fetch-failure broadcast. A non-200 status or
 * any exception leads to BasicFetchFailureTask, and every UI task is posted through the setting's
 * context cast to Activity.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.CurrentPage;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class BasicSettingFetcher implements Runnable {
  final SettingBasicSetting basicSetting;

  BasicSettingFetcher(SettingBasicSetting basicSetting) {
    this.basicSetting = basicSetting;
  }

  public final void run() {
    try {
      HttpClient httpClient = null;
      HttpGet httpGet = null;
      HttpResponse httpResponse = null;
      httpGet = AppUtils.createGet("http://"
          + CurrentPage.getBaseUrl() + "/mark_set_basic.w.xml");
      httpClient = AppUtils.newDefaultHttpClient();
      httpResponse = httpClient.execute(httpGet);
      int statusCode = httpResponse.getStatusLine().getStatusCode();
      if (statusCode == 200) {
        HttpEntity resultEntity = httpResponse.getEntity();
        String result = EntityUtils.toString(resultEntity);
        Log.d("AC", "result length = " + result.length());
        boolean isSucc = true;
        // All four tags must be present, including <wifikey>, although the wifi key itself is not
        // read here.
        if(result.indexOf("<ssid>") == - 1 || result.indexOf("<sec_mode>") == - 1
          || result.indexOf("<wifikey>") == - 1 || result.indexOf("<loginpwd>") == - 1) {
          isSucc = false;
        } else {
          BasicSettingsCache.ssid = AppUtils.extractBetweenText(result, "<ssid>", "</ssid>");
          String sec_mode = AppUtils.extractBetweenText(result, "<sec_mode>", "</sec_mode>");
          // The first character is the security mode and the third the WPA mode, so "3,2" gives
          // secMode "3" and wpaMode "2". A value shorter than three characters throws, and the
          // outer catch turns that into BasicFetchFailureTask.
          BasicSettingsCache.secMode = sec_mode.substring(0, 1);
          BasicSettingsCache.wpaMode = sec_mode.substring(2, 3);
          BasicSettingsCache.loginPwd = AppUtils.extractBetweenText(result, "<loginpwd>", "</loginpwd>");
          // Called on this worker thread, once every cache field above has been set.
          basicSetting.updateSettingFromCache();
        }
        if(isSucc) {
          Thread.sleep(500);
          // Warning! context must be of type activity
          ((Activity) basicSetting.getContext()).runOnUiThread(new BasicRefreshUiTask(this));
        }
        else {
          // The loading dialog is not dismissed on either of these two paths.
          if(AppUtils.isLoginHtml(result)) {
            Intent mIntent = new   Intent();
            mIntent.setAction("com.sydalia.webserver.auth.lost");
            basicSetting.getContext().sendBroadcast(mIntent) ;
          } else {
            Intent mIntent = new   Intent();
            mIntent.setAction("com.sydalia.fail.get.data");
            basicSetting.getContext().sendBroadcast(mIntent) ;
          }
        }
      } else {
        // Warning! context must be of type activity
        ((Activity) basicSetting.getContext()).runOnUiThread(new BasicFetchFailureTask(this));
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Warning! context must be of type activity
      ((Activity) basicSetting.getContext()).runOnUiThread(new BasicFetchFailureTask(this));
    }
  }
}
