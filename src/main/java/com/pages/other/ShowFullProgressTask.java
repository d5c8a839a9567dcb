/*
 * UI-thread task that sets the page's progress to 100.
 */
package com.pages.other;

final class ShowFullProgressTask implements Runnable
{
	final FotaStatePollTask task;
	
	ShowFullProgressTask(FotaStatePollTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		task.page.setProgress(100);
	}
}
