package com.sydalia.ui;

import com.http.Http;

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
		Http.post(MainActivity.getBaseUrl() + "wxml/logout.xml", "");
		host.getHandler().post(new LogoutDoneRunnable(host));
	}
}
