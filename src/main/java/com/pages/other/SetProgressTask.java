/*
 * UI-thread task that sets the page's progress to the value captured at construction.
 */
package com.pages.other;

final class SetProgressTask implements Runnable
{
	final FotaStatePollTask task;
	private final int progress;
	
	SetProgressTask(FotaStatePollTask task, int progress)
	{
		this.task = task;
		this.progress = progress;
	}
	
	public final void run()
	{
		task.page.setProgress(progress);
	}
}
