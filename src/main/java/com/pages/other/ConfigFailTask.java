/*
 * Failure counterpart that ConfigFetchTask posts to the UI thread. It holds the caller's callback
 * and checks it for null.
 */
package com.pages.other;

final class ConfigFailTask implements Runnable
{
	final ConfigFetchTask fetchTask;
	private final ResultCallback callback;
	
	ConfigFailTask(ConfigFetchTask fetchTask, ResultCallback callback)
	{
		this.fetchTask = fetchTask;
		this.callback = callback;
	}
	
	public final void run()
	{
		if (this.callback != null)
		{
			ResultCallback result = this.callback;
		}
	}
}
