/*
 * Turns the update dialog into a low-battery install error, but only while its progress bar is
 * shown. Progress views are hidden, pause and resume are removed, and cancel is made visible so
 * the dialog can be closed.
 */
package com.pages.other;

import android.view.View;

final class BatteryLowTask implements Runnable
{
	final FotaStatePollTask task;
	
	BatteryLowTask(FotaStatePollTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		if(task.page.progressBar.isShown())
		{
			task.page.progressBar.setVisibility(View.GONE);
			task.page.progressText.setVisibility(View.GONE);
			task.page.dialogMessage.setText("Install Error.\nPower Low! Can not install.Please change your battery.");
			
			if(task.page.dialogPauseButton.isShown())
				task.page.dialogPauseButton.setVisibility(View.GONE);
			if(task.page.dialogResumeButton.isShown())
				task.page.dialogResumeButton.setVisibility(View.GONE);
			
			if(!task.page.dialogCancelButton.isShown())
				task.page.dialogCancelButton.setVisibility(View.VISIBLE);
		}
	}
}
