/*
 * UI-thread task that opens PageUpdate's dialog in stage 3.
 */
package com.pages.other;

final class ShowStage3Task implements Runnable
{
	final FotaStatePollTask task;
	
	ShowStage3Task(FotaStatePollTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		task.page.showDialog(3);
	}
}
