/*
 * Check button handler: starts the update check on PageUpdate, then shows the checking status
 * message.
 */
package com.pages.other;

import android.view.View;

final class CheckUpdateClickListener implements View.OnClickListener
{
	final PageUpdate page;
	
	CheckUpdateClickListener(PageUpdate page)
	{ 
		this.page = page;
	}
	
	public final void onClick(View view)
	{
		page.startCheck();
		page.showStatus("Checking for new version.");
	}
}
