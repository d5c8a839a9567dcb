package com.sydalia.ui;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.Main.LeftPage;

/**
 * Ends the device login, then tells the host on its handler that it is logged out.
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
		host.getHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				host.notifyStatus(false, LeftPage.LOGOUT_PAGE);
			}
		});
	}
}
