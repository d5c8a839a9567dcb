/*
 * UI-thread task that opens PageUpdate's dialog in stage 2.
 */
package com.pages.other;

final class ShowStage2Task implements Runnable
{
	final FotaStatePollTask task;
	
	ShowStage2Task(FotaStatePollTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		task.page.showDialog(2);
	}
}
