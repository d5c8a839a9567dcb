package com.sydalia.ui;

import com.http.Http;
import com.http.HttpResponse2;

/**
 * Ends the device login; once the device confirms it, tells the host on its handler that it is logged out.
 */
public class LogoutTask extends Thread
{
	final UiHost host;

	public LogoutTask(UiHost host)
	{
		this.host = host;
	}

	@Override
	public void run()
	{
		HttpResponse2 reply = Http.post(MainActivity.getBaseUrl() + "wxml/logout.xml", "");
		if (reply.code != Http.OK || !"1".equals(AppUtils.extractText(reply.body, "<logout>", "</logout>")))
			return;
		host.getHandler().post(new LogoutDoneRunnable(host));
	}
}
