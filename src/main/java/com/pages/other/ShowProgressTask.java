/*
 * Shows the download-running view: sets progress to the given value, shows pause and cancel, and
 * hides resume. Each button changes only when its shown state differs.
 */
package com.pages.other;

import android.view.View;

final class ShowProgressTask implements Runnable
{
	final FotaStatePollTask task;
	private final int stage;
	
	ShowProgressTask(FotaStatePollTask task, int stage)
	{
		this.task = task;
		this.stage = stage;
	}
	
	public final void run()
	{
		task.page.setProgress(stage);
		
		if (task.page.dialogResumeButton.isShown())
			task.page.dialogResumeButton.setVisibility(View.GONE);
		
		if (!task.page.dialogPauseButton.isShown())
			task.page.dialogPauseButton.setVisibility(View.VISIBLE);
		
		if (!task.page.dialogCancelButton.isShown())
			task.page.dialogCancelButton.setVisibility(View.VISIBLE);
	}
}
