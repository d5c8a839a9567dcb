/*
 * Posts the quick-settings form, with dial mode, APN, credentials, SSID, encryption and broadcast
 * flag read from the owner's settings views, then hands a success flag to
 * QuickSettingResultNotifier on the UI thread. Success means a 200 response whose body contains a
 * "<dial_mode>" tag; any other status, any other body or any exception counts as failure. The
 * notifier toasts the outcome, finishes the Activity on success and re-enables the submit button
 * in both cases.
 */
package com.zennora.set;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Submits the quick settings form to the device
 */
final class QuickSettingSubmitTask implements Runnable{

    
    /**
     * Reference to the settings window
     * @type QuickSettingLayout
     */
     final QuickSettingLayout owner;
     
     
     /**
      * Constructor
      * @param settings the QuickSettingLayout component
      */
     QuickSettingSubmitTask(QuickSettingLayout settings){
         
        this.owner = settings;
         
     }

     /**
      * Execution method
      */
     @Override
    public void run() {

        // Stays false unless the response check below passes, so an exception thrown anywhere in
        // the try block ends in a failure report.
        boolean succeed = false;
        try {

            //Create the post
            HttpPost httppost = AppUtils.createPost(MainActivity.getBaseUrl() + "set_m_quick.xml");
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Spinner fields send the selected position rather than its label: choosing the third
            // item sends "2".
            params.add(new BasicNameValuePair("dial_mode", String.valueOf(owner.settings.dialMode)));
            params.add(new BasicNameValuePair("apn_index", String.valueOf(owner.settings.apnSpinner.getSelectedItemPosition())));
            params.add(new BasicNameValuePair("apn_name", owner.settings.apnNameInput.getText().toString()));
            params.add(new BasicNameValuePair("user", owner.settings.userInput.getText().toString()));
            params.add(new BasicNameValuePair("pwd", owner.settings.pwdInput.getText().toString()));
            params.add(new BasicNameValuePair("ssid", owner.settings.ssidInput.getText().toString()));
            params.add(new BasicNameValuePair("pwd", owner.settings.pwdInput.getText().toString()));
            params.add(new BasicNameValuePair("enc_type", String.valueOf(owner.settings.encTypeSpinner.getSelectedItemPosition())));
            params.add(new BasicNameValuePair("wpa", String.valueOf(owner.settings.wpaModeSpinner.getSelectedItemPosition())));
            params.add(new BasicNameValuePair("key", owner.settings.keyInput.getText().toString()));
            // The broadcast checkbox becomes "1" when checked and "0" otherwise.
            if(owner.settings.broadcastCheck.isChecked()){
               params.add(new BasicNameValuePair("brd", "1"));
            }else{
               params.add(new BasicNameValuePair("brd", "0"));
            }

            httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            // A new DefaultHttpClient with the library's default settings carries this request.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse resp = httpClient.execute(httppost);

            if (resp.getStatusLine().getStatusCode() == 200) {
                String content = EntityUtils.toString(resp.getEntity(), HTTP.UTF_8);
                // Only the presence of the opening tag is tested; the tag's content is ignored.
                int d = content.indexOf("<dial_mode>");
                if (d!=-1) {
                    succeed=true;
                }
            }

            
        } catch (Exception e) {
            
            e.printStackTrace();
            
        }

        ((Activity) owner.settings.getContext()).runOnUiThread(new QuickSettingResultNotifier(this, succeed));
        
    }
     
    
    
}
