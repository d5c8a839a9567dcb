/*
 * Start button handler: begins the download on PageUpdate, then opens its dialog in stage 1.
 */
package com.pages.other;

import android.view.View;

final class StartUpdateClickListener implements View.OnClickListener
{
	final PageUpdate page;
	
	StartUpdateClickListener(PageUpdate page)
	{
		this.page = page;
	}
	
	public final void onClick(View view)
	{
		page.startDownload();
		page.showDialog(1);
	}
}
