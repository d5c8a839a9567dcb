package com.sydalia.ui;

/**
 * Moves the "Connecting Device..." dots once a second until the start screen is done.
 */
final class ConnectingTicker implements Runnable
{
	final MainActivity activity;

	ConnectingTicker(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (activity.done)
			return;
		activity.loginView.tick();
		activity.handler.postDelayed(this, 1000);
	}
}
