package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Sends the clear request to the device and reports the result
 * @param SetMobileLayout the reference to the SetMobileLayout
 */
final class ClearTimestampTask implements Runnable{

    /**
     * Reference to the SetMobileLayout
     * @type SetMobileLayout
     */
    final SetMobileLayout layout;
    
    /**
     * Constructor
     * @param SetMobileLayout the reference to the SetMobileLayout
     */
    ClearTimestampTask(SetMobileLayout layout){
        this.layout = layout;
    }
    
    /**
     * Execution method
     */
    @Override
    public void run() {
        
        /**
         * Holds the result code: 1 success, 0 failure, -1 timeout
         * @type int
         */
        int currentResultCode = 0;
        
        // The code stays 0 for a non-200 status or any clear value other than "1", so those cases
        // report failure.
        try {
            
            HttpPost httppost = AppUtils.createPost(MainActivity.getBaseUrl() + "/wxml/clear_ts.xml");
            HttpResponse response = AppUtils.newDefaultHttpClient().execute(httppost);
            
            if (response.getStatusLine().getStatusCode() == 200) {
                
                String resp = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                // A null result is how a missing <clear> element is detected. Paired with a login
                // page in the body, it means the session has expired.
                String clear = AppUtils.extractBetweenText(resp, "<clear>", "</clear>");

                // This path returns early, so ClearResultNotifier is never posted.
                // AuthLostNotifier3 takes over dismissing the loading dialog.
                if (clear == null && AppUtils.isLoginHtml(resp)) {
                    
                    //Notify the user about the authentication lose

                    ((Activity) layout.getContext()).runOnUiThread(new AuthLostNotifier3(this));

                    //Send a broadcast message to the MainActivity to login
                    Intent intent = new Intent();
                    // This action string is what identifies the login request. It must match the
                    // receiver's intent filter.
                    intent.setAction("com.sydalia.webserver.auth.lost");
                    layout.getContext().sendBroadcast(intent);
                    
                    return;
                    
                }

                if(clear.equals("1")){
                    
                    currentResultCode = 1;
                    
                }
                
            }
            
        } catch (Exception e) {
            
            //TIMEOUT
            if(e instanceof SocketTimeoutException){
                // Only a socket timeout maps to -1. Every other exception keeps code 0.
                currentResultCode = -1;
            }
            e.printStackTrace();

        }

        ((Activity) layout.getContext()).runOnUiThread(new ClearResultNotifier(this, currentResultCode));
        
    }
    
}
