/*
 * Fetches the Wi-Fi settings XML from the base URL and reports its first encryption type to a
 * ResultCallback. SettingsManager.fetchConfig starts it on a new thread. Results are posted
 * through the manager's context, which must be an Activity for the casts to succeed:
 * ConfigCallbackTask on success, and ConfigFailTask for other statuses and for exceptions other
 * than ParseException.
 */
package com.pages.other;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class ConfigFetchTask implements Runnable
{
	final SettingsManager owner;
	  private final ResultCallback callback;
	  
	  ConfigFetchTask(SettingsManager owner, ResultCallback callback)
	  {
	    this.owner = owner;
	    this.callback = callback;
	  }
	  
	  public final void run()
	  {
	    HttpGet httpGet = AppUtils.createGet(MainActivity.getBaseUrl() + "mark_set_wifi.w.xml");
	    DefaultHttpClient httpClient = AppUtils.newDefaultHttpClient();
	    try
	    {
	    	HttpResponse httpResponse = httpClient.execute(httpGet);
	    	// Non-200 replies post ConfigFailTask, as exceptions do.
	    	if (httpResponse.getStatusLine().getStatusCode() == 200)
	    	{
	    		String response = EntityUtils.toString(httpResponse.getEntity());
	    		String enc_type_list = AppUtils.extractBetweenText(response, "<enc_type>", "</enc_type>");
	    		// The tag holds a comma-separated list and only its first entry is used, so
	    		// "4,2,0" gives "4". A value with no comma is used whole.
	    		String[] split = enc_type_list.split(",");
	    		String enc_type = split[0];
	    		((Activity)owner.context).runOnUiThread(new ConfigCallbackTask(this, this.callback, enc_type));
	    	}
	    	else
	    	{
	    		((Activity)this.owner.context).runOnUiThread(new ConfigFailTask(this, this.callback));
	    	}
	    }
	    catch (ParseException e) {
	    	e.printStackTrace();
	    } catch (Exception e) {
	    	((Activity)this.owner.context).runOnUiThread(new ConfigFailTask(this, this.callback));
	    }
}
}
