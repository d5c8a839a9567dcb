/*
 * UI-thread task for a check that finds nothing: cancels the progress dialog and shows a long "No
 * update" toast.
 */
package com.pages.other;

import android.widget.Toast;

final class NoUpdateTask implements Runnable
{
	final FotaStatePollTask task;
	
	NoUpdateTask(FotaStatePollTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
    	task.page.cancelProgressDialog();
    	Toast.makeText(task.page.hostContext, "No update", Toast.LENGTH_LONG).show();
	}
}
