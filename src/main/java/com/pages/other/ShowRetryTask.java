/*
 * Shows the download-paused view: sets progress to the given value, shows resume and cancel, and
 * hides pause. Each button changes only when its shown state differs.
 */
package com.pages.other;

import android.view.View;

final class ShowRetryTask implements Runnable
{
	final FotaStatePollTask task;
	private final int stage;
	
	ShowRetryTask(FotaStatePollTask task, int stage)
	{
		this.task = task;
		this.stage = stage;
	}
	
	public final void run()
	{
		task.page.setProgress(stage);
		
		if (!task.page.dialogResumeButton.isShown())
			task.page.dialogResumeButton.setVisibility(View.VISIBLE);
		
		if (task.page.dialogPauseButton.isShown())
			task.page.dialogPauseButton.setVisibility(View.GONE);
		
		if (!task.page.dialogCancelButton.isShown())
			task.page.dialogCancelButton.setVisibility(View.VISIBLE);
	}
}
