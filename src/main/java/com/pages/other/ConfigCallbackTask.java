/*
 * Delivers the first encryption type to the callback on the UI thread, parsed to an int. A null
 * callback drops the result.
 */
package com.pages.other;

final class ConfigCallbackTask implements Runnable
{
	final ConfigFetchTask fetchTask;
	private final ResultCallback callback;
	private final String encType;
	
	ConfigCallbackTask(ConfigFetchTask fetchTask, ResultCallback callback, String encType)
	{
		this.fetchTask = fetchTask;
		this.callback = callback;
		this.encType = encType;
	}
	
	public final void run()
	{
		if (this.callback != null) {
			this.callback.onResult(Integer.valueOf(this.encType));
		}
	}
}
