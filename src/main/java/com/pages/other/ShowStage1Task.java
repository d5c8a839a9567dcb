/*
 * Opens PageUpdate's dialog in stage 1, then hides its cancel, pause and resume buttons, leaving
 * none of the three visible.
 */
package com.pages.other;

import android.view.View;

final class ShowStage1Task implements Runnable
{
	final FotaStatePollTask task;
	
	ShowStage1Task(FotaStatePollTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		task.page.showDialog(1);
		task.page.dialogCancelButton.setVisibility(View.GONE);
		task.page.dialogPauseButton.setVisibility(View.GONE);
		task.page.dialogResumeButton.setVisibility(View.GONE);
	}
}
