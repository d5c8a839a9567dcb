/*
 * Fetches the device's about XML from the base URL, pulls six tagged values out of it and posts
 * them to the page with runOnUiThread. One shared text size is computed here, before the UI step,
 * and SetPageAboutTextsRunnable applies it together with the values. Only a 200 reply changes the
 * page.
 */
package com.pages.other;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class AboutLoader implements Runnable
{
	final PageAbout page;

	AboutLoader(PageAbout page)
	{
		this.page = page;
	}

	public final void run()
	{
		try
		{
			HttpGet httpGet = AppUtils.createGet(new StringBuilder(
					String.valueOf(MainActivity.getBaseUrl())).append("mark_about.w.xml")
					.toString());
			DefaultHttpClient httpClient = AppUtils
					.newHttpClient(8000);
			HttpResponse httpResponse = httpClient
					.execute(httpGet);
			// Any status other than 200 skips parsing and leaves the page's texts as they were.
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				String response = EntityUtils
						.toString(httpResponse.getEntity());
				String uiVer = AppUtils.extractBetweenText(response, "<uiver>",
						"</uiver>");
				String imsi = AppUtils.extractBetweenText(response, "<imsi>",
						"</imsi>");
				String swVer = AppUtils.extractBetweenText(response, "<swver>",
						"</swver>");
				String hwVer = AppUtils.extractBetweenText(response, "<hwver>",
						"</hwver>");
				String imei = AppUtils.extractBetweenText(response, "<imei>",
						"</imei>");
				String macAddr = AppUtils.extractBetweenText(response, "<macaddr>",
						"</macaddr>");
				// One text size is fitted to the longest of five values so all rows match, and
				// imei is not measured. The width passed is the page's margin and spacing values
				// summed, already in pixels.
				int textSize = PageAbout.fitTextSize(this.page.getContext(), 18, this.page.leftMargin +this.page.rightMargin +this.page.spacing+this.page.smallSpacing,
						PageAbout.longestString(new String[] {uiVer, imsi, swVer, hwVer, macAddr}),
						false);
				((Activity) this.page.getContext())
						.runOnUiThread(new SetPageAboutTextsRunnable(this, textSize, hwVer, uiVer, swVer, macAddr, imsi, imei));
			}
		} catch (ClientProtocolException e)
		{
			// ClientProtocolException is a subclass of IOException caught first, so protocol
			// errors are only logged and never reach the failure broadcast below.
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
			// Timeouts and other I/O failures send a broadcast with a fixed failure action from
			// the page's context.
			Intent intent = new Intent();
			intent.setAction("com.sydalia.fail.get.data");
			this.page.getContext().sendBroadcast(intent);
		}
	}
}
