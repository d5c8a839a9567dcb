/*
 * Pause button handler: sends the single command "pause" through PageUpdate.runTasks.
 */
package com.pages.other;

import android.view.View;

final class PauseClickListener implements View.OnClickListener
{
	final PageUpdate page;
	
	PauseClickListener(PageUpdate page)
	{
		this.page = page;
	}
	
	public final void onClick(View view)
	{
		page.runTasks(new String[] { "pause" });
	}
}
