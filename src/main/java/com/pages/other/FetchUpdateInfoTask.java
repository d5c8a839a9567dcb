/*
 * Sends update commands to the device's update endpoint and applies the reply. Each name in
 * requestParams becomes a UTF-8 form field with the value "1". A 200 reply is parsed into a
 * version, a note and four int flags, which go to ApplyUpdateInfoTask on the UI thread.
 * page.statusFlag counts failures: a fully parsed reply resets it to 0, exceptions raise it, and
 * an I/O failure that pushes it past 9 closes the dialog and broadcasts a failure action.
 */
package com.pages.other;

import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class FetchUpdateInfoTask implements Runnable
{
	final PageUpdate page;
	/**
	 * Command names; each element must be a String, or the cast in run throws.
	 */
	private final ArrayList requestParams;
	
	FetchUpdateInfoTask(PageUpdate page, ArrayList requestParams)
	{
		this.page = page;
		this.requestParams = requestParams;
	}
	
	public final void run()
	{
		HttpPost post = AppUtils.createPost(MainActivity.getBaseUrl() + "wxml/fota_op.xml");
		List nameValuePairs = new ArrayList();
		int param_index = 0;
		while (param_index < requestParams.size())
		{
			// Example: {"pause", "resume"} produces the body pause=1&resume=1.
			nameValuePairs.add(new BasicNameValuePair((String) requestParams.get(param_index), "1"));
			param_index++;
		}
		try
		{
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		DefaultHttpClient httpClient = AppUtils.newHttpClient(8000);
		try
		{
			HttpResponse response = httpClient.execute(post);
			if (response.getStatusLine().getStatusCode() == 200)
			{
				String result_str = EntityUtils.toString(response.getEntity());
				try
				{
					String curr_ver = AppUtils.extractBetweenText(result_str, "<curr_ver>",
							"</curr_ver>");
					String note = AppUtils.extractBetweenText(result_str, "<note>", "</note>");
					// parsed only to reject a malformed response
					Integer.valueOf(AppUtils.extractBetweenText(result_str, "<check>",
							"</check>"));
					int download_pause = Integer.valueOf(AppUtils.extractBetweenText(result_str,
							"<download_pause>", "</download_pause>"));
					int download_resume = Integer.valueOf(AppUtils.extractBetweenText(result_str,
							"<download_resume>", "</download_resume>"));
					int cancel_dl = Integer.valueOf(AppUtils.extractBetweenText(result_str,
							"<cancel_dl>", "</cancel_dl>"));
					int cancel_install = Integer.valueOf(AppUtils.extractBetweenText(result_str,
							"<cancel_install>", "</cancel_install>"));
					page.runOnUi(new ApplyUpdateInfoTask(this, curr_ver, note,
							download_pause, download_resume, cancel_dl, cancel_install));
					// Reset only after every numeric field has parsed, so a malformed reply does
					// not clear the failure count.
					page.statusFlag = 0;
				} catch (NumberFormatException e)
				{
					e.printStackTrace();
					page.dismissDialog();
				}
			}
		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
			page.statusFlag = page.statusFlag + 1;
		} catch (IOException e)
		{
			e.printStackTrace();
			page.statusFlag = page.statusFlag + 1;
			// Counting from 0 with no parsed reply in between, this fires on the I/O failure that
			// brings the count to 10. Protocol errors add to the count but never trigger it.
			if (page.statusFlag > 9)
			{
				page.dismissDialog();
				Intent intent = new Intent();
				intent.setAction("com.sydalia.fail.get.data");
				page.hostContext.sendBroadcast(intent);
			}
		}
	}
}
