/*
 * Cancel-install button handler: sends the single command "cancel_install" through
 * PageUpdate.runTasks.
 */
package com.pages.other;

import android.view.View;

final class CancelInstallClickListener implements View.OnClickListener
{
	final PageUpdate page;
	
	CancelInstallClickListener(PageUpdate page)
	{
		this.page = page;
	}
	
	public final void onClick(View view)
	{
		page.runTasks(new String[] { "cancel_install" });
	}
}
