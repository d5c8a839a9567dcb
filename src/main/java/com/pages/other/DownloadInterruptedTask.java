/*
 * UI-thread task for an interrupted download: once the dialog is closed, a long toast tells the
 * user.
 */
package com.pages.other;

import android.widget.Toast;

final class DownloadInterruptedTask implements Runnable
{
	final FotaStatePollTask task;
	
	DownloadInterruptedTask(FotaStatePollTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		// Ends the download dialog.
		task.page.dismissDialog();
		Toast.makeText(task.page.getContext(), "Download interrupted!", Toast.LENGTH_LONG).show();
	}
}
