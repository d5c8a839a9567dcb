/*
 * Sends the Wi-Fi settings form to the device and reports the outcome. run builds the
 * wxml/setting_wifi.xml URL, encodes the widget values of a SettingWifiSetting into a form body
 * and posts it. It then reads back which fields the device echoed as accepted and copies the
 * confirmed values into BasicSettingsCache. The result goes to the UI thread as a
 * SaveResultRunnable, or as AuthLostNotifier2 plus an auth-lost broadcast when a login page comes
 * back.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.network.Http;
import com.network.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class WifiSettingSaver implements Runnable {
	final SettingWifiSetting setting;
	  WifiSettingSaver(SettingWifiSetting setting) {
	    super();
	    this.setting = setting;
	    return;
	  }
	  
	  	@Override
	  	public void run() {
	  		   String requestSpec = null;
	  			 // The slash check keeps exactly one "/" between base URL and path, so both
	  			 // "base/" and "base" give "base/wxml/setting_wifi.xml".
	  			 if(MainActivity.getBaseUrl().endsWith("/")) {
		  		   
		  		   StringBuilder builder = new StringBuilder();
		  		   builder.append(MainActivity.getBaseUrl());
		  		   builder.append("wxml/setting_wifi.xml");
		  		   requestSpec = builder.toString();
	  			   
	  			 }
	  			 else {
		  		   StringBuilder builder = new StringBuilder();
		  		   builder.append(MainActivity.getBaseUrl());
		  		   builder.append("/wxml/setting_wifi.xml");
		  		   requestSpec = builder.toString();
	  			 }
	  		   
	  			 
	  			 StringBuffer buffer = new StringBuffer();
	  			 Http.appendEncoded(buffer, "ssid", AppUtils.escapeParam(setting.ssidEdit.getText().toString()));
	  			 // Channel, security mode and WPA mode are sent as spinner indexes: ch and
	  			 // enc_type are 0-based, and wpa is the index plus one.
	  			 String selch =  String.valueOf(setting.channelSpinner.getSelectedItemPosition());
	  			 Http.appendRaw(buffer, "ch", selch);
	  			 String enc =  String.valueOf(setting.securitySpinner.getSelectedItemPosition());
	  			 String wpa = String.valueOf(setting.wpaSpinner.getSelectedItemPosition() + 1);
	  			 Http.appendRaw(buffer, "enc_type", enc);
	  			 Http.appendRaw(buffer, "wpa", wpa);
	  			 Http.appendRaw(buffer, "key", AppUtils.escapeParam(setting.keyEdit.getText().toString()));
	  			 String brd = "1";
	  			 
	  			 // brd is the inverse of the checkbox: checked sends "0", unchecked sends "1".
	  			 if(this.setting.broadcastDisableButton.isChecked()) {
	  				brd = "0"; 
	  			 }
	  			 
	  			 Http.appendRaw(buffer, "brd", brd);
	  			 
	  			 String swstr = "0";
	  			 if(this.setting.wifiEnableButton.isChecked()) {
	  				 swstr = "1"; 
	  			 }
	  			 
	  			 Http.appendRaw(buffer, "sw", swstr);
	  			 String mode = "0";
	  			 
	  		     // Position 0 sends mode "0", position 1 sends "2" and position 2 sends "3"; any
	  		     // other position, including none selected, sends "0".
	  		     int modeset = this.setting.wlanModeSpinner.getSelectedItemPosition();
	  			 if(modeset == 1) {
	  				 mode = "2";
	  			 }
	  			 else if(modeset == 2) {
	  				 mode = "3";
	  			 }
	  			 
	  			 Http.appendRaw(buffer, "mode", mode);
	  			 // max is the selected position plus one, so position 4 sends "5"; with nothing
	  			 // selected (-1) it stays "31".
	  			 String max = "31";
	  			    int position = setting.maxUserSpinner.getSelectedItemPosition();
	  			    if(position != -1) {
	  			        StringBuilder builder = new StringBuilder();
	  			        builder.append(position + 1);
	  			        max = builder.toString();
	  			    }

	  			    Http.appendRaw(buffer, "max", max);
	  			    // The save field is sent only when spareSpinner exists, as ten times the
	  			    // position for positions 0 to 4, so position 2 sends "20"; a higher position
	  			    // leaves the field out.
	  			    if(this.setting.spareSpinner != null) {
	  			        position = this.setting.spareSpinner.getSelectedItemPosition();
	  			        if(position == 0) {
	  			            Http.appendRaw(buffer, "save", "0");
	  			        }
	  			        else {
	  			            if(position == 1) {
	  			                Http.appendRaw(buffer, "save", "10");
	  			            }
	  			            else {
	  			                if(position == 2) {
	  			                    Http.appendRaw(buffer, "save", "20");
	  			                }
	  			                else {
	  			                    if(position == 3) {
	  			                        Http.appendRaw(buffer, "save", "30");
	  			                    }
	  			                    else {
	  			                        if(position == 4) {
	  			                            Http.appendRaw(buffer, "save", "40");
	  			                        }
	  			                    }
	  			                }
	  			            }
	  			        }
	  			    }

	  			    // The first post always asks for no restart; the device is only told to
	  			    // restart by the second post below, once every field is confirmed.
	  			    Http.appendRaw(buffer, "restart", "0");
	  			    HttpResponse2 res = Http.post(requestSpec, buffer.toString());
	  			    int resultCode = 0;
	  			    // Only a statusCode of 0 leads to reading the body; any other value is
	  			    // reported through Http.reportFailure, and no result runnable is posted.
	  			    if(res.statusCode == 0) {
	  			        String body = res.body;
	  			        String ssidTag = AppUtils.extractBetweenText(body, "<ssid>", "</ssid>");
	  			        // A reply without an ssid element is treated as either the login page or
	  			        // an unknown failure; neither case posts SaveResultRunnable.
	  			        if(ssidTag == null) {
	  			            if(AppUtils.isLoginHtml(body)) {
	  			                ((Activity)setting.getContext()).runOnUiThread(new AuthLostNotifier2(this));
	  			                Intent intent = new Intent();
	  			                intent.setAction("com.sydalia.webserver.auth.lost");
	  			                setting.getContext().sendBroadcast(intent);
	  			            }
	  			            else {
	  			                Http.reportFailure(setting.getContext());
	  			            }
	  			        }
	  			        else {
	  			                try {
	  			                    // The cached SSID is updated only when the ssid element holds
	  			                    // a positive number; a non-numeric value is printed as a stack
	  			                    // trace and the save goes on.
	  			                    if(Integer.valueOf(ssidTag).intValue() > 0) {
	  			                        BasicSettingsCache.ssid = setting.ssidEdit.getText().toString();
	  			                    }
	  			                }
	  			                catch(Exception e) {
	  			                    e.printStackTrace();
	  			                }
	  			            
	  			            // Fields are confirmed in the order ch, enc_type, key, brd. The first
	  			            // one not echoed as 1 posts result 0 and returns, so only values
	  			            // confirmed before it reach BasicSettingsCache. For example, if key is
	  			            // not confirmed, channel, security and WPA are cached, but the key and
	  			            // broadcast values are not.
	  			            if(body.indexOf("<ch>1</ch>") == -1) {
	  			                ((Activity)setting.getContext()).runOnUiThread(new SaveResultRunnable(this, resultCode));
	  			                return;
	  			            }

		  					BasicSettingsCache.channel = selch;
	  			            if(body.indexOf("<enc_type>1</enc_type>") == -1) {
	  			                ((Activity)setting.getContext()).runOnUiThread(new SaveResultRunnable(this, resultCode));
	  			                return;
	  			            }

	  			            BasicSettingsCache.secMode = enc;
	  			            BasicSettingsCache.wpaMode = wpa;
	  			            if(body.indexOf("<key>1</key>") == -1) {
	  			                ((Activity)setting.getContext()).runOnUiThread(new SaveResultRunnable(this, resultCode));
	  			                return;
	  			            }

	  			            BasicSettingsCache.wifiKey = setting.keyEdit.getText().toString();
	  			            if(body.indexOf("<brd>1</brd>") == -1) {
	  			                ((Activity)setting.getContext()).runOnUiThread(new SaveResultRunnable(this, resultCode));
	  			                return;
	  			            }

	  			            BasicSettingsCache.broadcast = brd;
	  			            int result;
	  			            // sw, mode and max are confirmed but never cached. All three must be 1
	  			            // for the restart post and result 1; otherwise result stays 0 and the
	  			            // failure toast is shown.
	  			            if(body.indexOf("<sw>1</sw>") != -1) {
	  			                if(body.indexOf("<mode>1</mode>") != -1) {
	  			                    if(body.indexOf("<max>1</max>") != -1) {
	  			                        // everything was accepted, send again asking the device to restart
	  			                        Http.post(requestSpec, buffer.toString().replace("restart=0", "restart=1"));
	  			                        result = 1;
	  			                    }
	  			                    else {
	  			                        result = resultCode;
	  			                    }
	  			                }
	  			                else {
	  			                    result = resultCode;
	  			                }
	  			            }
	  			            else {
	  			                result = resultCode;
	  			            }

	  			            ((Activity)setting.getContext()).runOnUiThread(new SaveResultRunnable(this, result));
	  			            return;
	  			        }
	  			    }
	  			    else {
	  			        Http.reportFailure(setting.getContext());
	  			    }
	 }
}
