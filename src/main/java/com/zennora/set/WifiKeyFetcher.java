/*
 * Fetches only the Wi-Fi key from the router page mark_set_wifi.w.xml on a worker thread, stores
 * it in BasicSettingsCache.wifiKey and posts WifiKeyApplier to the UI thread. Protocol and I/O
 * errors post WifiKeyFailedToast instead, and a non-200 status does nothing.
 */
package com.zennora.set;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class WifiKeyFetcher implements Runnable {
  final SettingBasicSetting basicSetting;

  WifiKeyFetcher(SettingBasicSetting basicSetting) {
    this.basicSetting = basicSetting;
  }

  public final void run() {
    // The page name is appended with no slash, so the server URL must end with one.
    String targetUrl =  MainActivity.getServerUrl() + "mark_set_wifi.w.xml";
    HttpGet getMethod = AppUtils.createGet(targetUrl);
    DefaultHttpClient httpClient = AppUtils.newDefaultHttpClient();
    try {
      HttpResponse response = httpClient.execute(getMethod);
      int statusCode = response.getStatusLine().getStatusCode();
      if (statusCode == 200) {
        HttpEntity entity = response.getEntity();
        String result = EntityUtils.toString(entity);
        String key =AppUtils.extractBetweenText(result, "<key>", "</key>");
        // Stored even when the reply lacks a <key> element, in which case the cache takes whatever
        // extractBetweenText returns for a missing tag.
        BasicSettingsCache.wifiKey = key;
        ((Activity) basicSetting.getContext()).runOnUiThread(new WifiKeyApplier(this));
      }
    }
    catch (ClientProtocolException e) {
      e.printStackTrace();
      ((Activity) basicSetting.getContext()).runOnUiThread(new WifiKeyFailedToast(this));
    } catch (IOException e) {
      e.printStackTrace();
      ((Activity) basicSetting.getContext()).runOnUiThread(new WifiKeyFailedToast(this));
    }
  }
}
