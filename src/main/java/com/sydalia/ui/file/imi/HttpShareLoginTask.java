/*
 * Logs into the saved HTTP Share account on a worker thread. It reads the URL and credentials
 * stored under HttpShareLoginAct's preference keys, then calls HttpShareXml.loginDevice. A failure
 * is reported on the UI thread with the scanner holding the reply, and a success posts
 * HttpShareOpenTask with the normalized URL.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.HTTPShare.HttpShareXml;

final class HttpShareLoginTask implements Runnable
{
    /**
     * Hub whose context is used both for preferences and for posting UI work. HttpShareOpenTask
     * reads it through this field.
     */
    final FileViewUploadHub fileHub;

    HttpShareLoginTask(FileViewUploadHub hub)
    {
    	fileHub = hub;
    }

    @Override
    public final void run()
    {
        SharedPreferences sp = fileHub.context.getSharedPreferences(HttpShareLoginAct.PREF_NAME, Context.MODE_PRIVATE);

        String url = sp.getString(HttpShareLoginAct.KEY_URL, "");
        String user = sp.getString(HttpShareLoginAct.KEY_USER, "");
        String password = sp.getString(HttpShareLoginAct.KEY_PASS, "");
        if( !url.startsWith("http://") )
        	url = "http://" + url;
        // Filled by loginDevice and handed to the failure runnable so it can show the reply.
        XmlScanner aparam = new XmlScanner();
        if ( !HttpShareXml.loginDevice(url, user, password, aparam) )
        {
        	((Activity) fileHub.context).runOnUiThread(new HttpShareLoginFailedRunnable(this, aparam));
        	return ;
        }
        
    	((Activity) fileHub.context).runOnUiThread(new HttpShareOpenTask(this, url));
    }
}
