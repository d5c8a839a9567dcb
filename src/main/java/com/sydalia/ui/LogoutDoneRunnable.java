package com.sydalia.ui;

import com.sydalia.ui.Main.LeftPage;

/**
 * Tells the host, on its handler, that it is logged out.
 */
final class LogoutDoneRunnable implements Runnable
{
	final UiHost host;

	LogoutDoneRunnable(UiHost host)
	{
		this.host = host;
	}

	@Override
	public void run()
	{
		host.notifyStatus(false, LeftPage.LOGOUT_PAGE);
	}
}
