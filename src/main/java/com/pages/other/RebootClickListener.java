/*
 * Reboot button handler: closes the update dialog, shows a "Device is restarting." loading
 * message, then sends the "reboot" command through runTasks.
 */
package com.pages.other;

import android.view.View;

import com.sydalia.ui.LoadingDialog;

final class RebootClickListener implements View.OnClickListener
{
	final PageUpdate page;
	
	RebootClickListener(PageUpdate page)
	{
		this.page = page;
	}
	
	public final void onClick(View view)
	{
		page.dismissDialog();
		LoadingDialog.showLoading(page.hostContext,
				"Device is restarting.");
		String[] commands = new String[1];
		commands[0] = "reboot";
		page.runTasks(commands);
	}
}
