/*
 * Sends one connect or disconnect request to the device, choosing the form value from the layout's
 * currentState and the product type. Nothing is reported back: a 200 response body is read and
 * dropped, and any exception is only printed. It performs a blocking HTTP call, so it belongs on a
 * background thread rather than the Android UI thread.
 */
package com.zennora.set;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductType;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Enable/disable the connection
 * @param SetMobileLayout the reference to the SetMobileLayout
 */
final class ConnectionToggleTask implements Runnable{

    /**
     * Reference to the SetMobileLayout
     * @type SetMobileLayout
     */
    final SetMobileLayout layout;

    
    /**
     * Constructor
     * @param SetMobileLayout the reference to the SetMobileLayout
     */
    ConnectionToggleTask(SetMobileLayout layout){
        this.layout = layout;
    }
    
    /**
     * Execution method
     */
    @Override
    public void run() {
        
        /**
         * Holds the connection toggle value
         * @type String
         */
        String connectValue = "1";
        // On LTE, states 1, 3, 5, 6 and 9 send "1" and every other state sends "0", so state 4
        // gives "0". On other products only state 1 sends "0": state 1 gives "0" and state 2 gives
        // "1".
        if (AppUtils.environment == ProductType.prod_LTE) {
            if (layout.currentState == 1 || layout.currentState == 3 || layout.currentState == 5 || layout.currentState == 9) {
                connectValue = "1";
            }
            else if (layout.currentState == 6) {
                connectValue = "1";
            }
            else {

                connectValue = "0";
            }
        }
        else {
            if (layout.currentState == 1) {
                connectValue = "0";
            }
            else {
                connectValue = "1";
            }
        }
        try {
            HttpPost httppost=null;
            // The endpoint path differs by product and is appended directly to getBaseUrl() with
            // no separator added here.
            if (AppUtils.environment == ProductType.prod_LTE) {
                httppost = AppUtils.createPost(MainActivity.getBaseUrl() + "wxml/conn.xml");
            }
            else {
                httppost = AppUtils.createPost(MainActivity.getBaseUrl() + "conn.xml");
            }
            // The form carries a single "conn" field holding the value chosen above, encoded as
            // UTF-8.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("conn", connectValue));

            httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

            HttpResponse response = AppUtils.newDefaultHttpClient().execute(httppost);
            if (response.getStatusLine().getStatusCode() == 200) {
                // The body is consumed only on status 200, and its content is not checked.
                EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
}
