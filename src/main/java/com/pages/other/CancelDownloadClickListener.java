/*
 * Cancel-download button handler: sends the single command "cancel_dl" through
 * PageUpdate.runTasks.
 */
package com.pages.other;

import android.view.View;

final class CancelDownloadClickListener implements View.OnClickListener
{
	final PageUpdate page;
	
	CancelDownloadClickListener(PageUpdate page)
	{
		this.page = page;
	}
	
	public final void onClick(View view)
	{
		page.runTasks(new String[] { "cancel_dl" });
	}
}
