/*
 * Saves the basic Wi-Fi settings from the screen to the router on a worker thread. It first posts
 * the SSID, security and WPA modes, key and login password with restart=0, then updates
 * BasicSettingsCache from the fields the router flags as changed. It then posts the same values
 * again with restart=1 and ignores that reply. SaveResultNotifier reports the outcome on the UI
 * thread, except when the first reply is a login page or lacks <ssid>, which end the run early.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.webaccess.AbstractWebAccess;
import com.webaccess.Response;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class BasicSettingSaver implements Runnable {
  final SettingBasicSetting setting;

  BasicSettingSaver(SettingBasicSetting instance) {
    this.setting = instance;
  }

  public final void run() {
    String targetUrl = "";
    // A server URL without a trailing slash gets one inserted, so the path always follows exactly
    // one slash.
    if(MainActivity.getServerUrl().endsWith("/")) {
      targetUrl = MainActivity.getServerUrl() + "wxml/setting_basic.xml";
    } else {
      targetUrl = MainActivity.getServerUrl() + "/" + "wxml/setting_basic.xml";
    }
    StringBuffer params = new StringBuffer();
    String ssid = AppUtils.escapeParam(setting.ssidEdit.getText().toString());
    String secMode = "";
    String wpaMode = "";
    // Spinner position 0 is the open setting, sent as mode 0 with WPA 0.
    if(setting.securitySpinner.getSelectedItemPosition() == 0) {
      secMode = "0";
      wpaMode = "0";
    } else {
      secMode = BasicSettingsCache.secMode;
      wpaMode = BasicSettingsCache.wpaMode;
      // Secure chosen on a device that is open now, or whose mode is not known: WPA2-PSK with AES.
      if(secMode == null || secMode.equals("0")) {
        secMode = "3";
        wpaMode = "2";
      }
    }
    String key = AppUtils.escapeParam(setting.keyEdit.getText().toString());
    String password = AppUtils.escapeParam(setting.passwordEdit.getText().toString());
    AbstractWebAccess.appendParam(params, "ssid", ssid);
    AbstractWebAccess.appendRawParam(params, "enc_type", secMode);
    AbstractWebAccess.appendRawParam(params, "wpa", wpaMode);
    AbstractWebAccess.appendRawParam(params, "key", key);
    AbstractWebAccess.appendRawParam(params, "password", password);
    AbstractWebAccess.appendRawParam(params, "restart", "0");
    Response wsr =  AbstractWebAccess.post(targetUrl, params.toString());
    int result;
    // A status code of 0 from AbstractWebAccess.post counts as success; any other value gives
    // result 0.
    if(wsr.statusCode == 0) {
      String content = wsr.body;
      String succCode = AppUtils.extractBetweenText(content, "<ssid>", "</ssid>");
      // A reply without <ssid> is either a login page, which raises the auth-lost toast and
      // broadcast, or a plain error. Both return without posting SaveResultNotifier.
      if(succCode == null) {
        if(AppUtils.isLoginHtml(content)) {
          ((Activity) setting.getContext()).runOnUiThread(new AuthLostNotifier(this));
          Intent mIntent = new   Intent();
          mIntent.setAction("com.sydalia.webserver.auth.lost");
          setting.getContext().sendBroadcast(mIntent) ;
          return;
        }
        AbstractWebAccess.handleError(setting.getContext());
        return;
      } else {

        try {
          // A non-numeric value throws and is only printed, so result stays 1 and the remaining
          // flags are still checked.
          if(Integer.valueOf(succCode).intValue() > 0) {
            BasicSettingsCache.ssid = setting.ssidEdit.getText().toString();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Each field flagged 1 in the reply is copied into the cache as the unescaped field text,
        // not the escaped form that was posted.
        if(content.indexOf("<sec_mode>1</sec_mode>") != -1) {
          BasicSettingsCache.secMode = secMode;
          BasicSettingsCache.wpaMode = wpaMode;
        }
        if(content.indexOf("<key>1</key>") != -1) {
          BasicSettingsCache.wifiKey = setting.keyEdit.getText().toString();
        }
        if(content.indexOf("<login_pwd>1</login_pwd>") != -1) {
          BasicSettingsCache.loginPwd = setting.passwordEdit.getText().toString();
        }
        result = 1;
        // Rebuilds the parameters from the current field texts; only restart differs from the
        // first request.
        StringBuffer restartParams = new StringBuffer();
        AbstractWebAccess.appendParam(restartParams, "ssid", AppUtils.escapeParam(setting.ssidEdit.getText().toString()));
        AbstractWebAccess.appendRawParam(restartParams, "enc_type", secMode);
        AbstractWebAccess.appendRawParam(restartParams, "wpa", wpaMode);
        AbstractWebAccess.appendRawParam(restartParams, "key", AppUtils.escapeParam(setting.keyEdit.getText().toString()));
        AbstractWebAccess.appendRawParam(restartParams, "password", AppUtils.escapeParam(setting.passwordEdit.getText().toString()));
        AbstractWebAccess.appendRawParam(restartParams, "restart", "1");
        AbstractWebAccess.post(targetUrl, restartParams.toString());
      }
    } else {
      result = 0;
      AbstractWebAccess.handleError(setting.getContext());
    }
    ((Activity) setting.getContext()).runOnUiThread(new SaveResultNotifier(this, result));
  }
}
