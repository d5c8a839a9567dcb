/*
 * On dialog show, acquires PageUpdate's wake lock; DialogHideListener releases it on dismissal.
 */
package com.pages.other;

import android.content.DialogInterface;

final class DialogShowListener implements DialogInterface.OnShowListener
{
	final PageUpdate page;
	
	DialogShowListener(PageUpdate page)
	{
		this.page = page;
	}
	
	public final void onShow(DialogInterface dialog)
	{
		page.acquireWakeLock();
	}
}
