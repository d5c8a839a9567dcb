/*
 * On dialog dismissal, releases the wake lock that DialogShowListener acquires when the dialog is
 * shown.
 */
package com.pages.other;

import android.content.DialogInterface;

final class DialogHideListener implements DialogInterface.OnDismissListener
{
	final PageUpdate page;
	
	DialogHideListener(PageUpdate page)
	{
		this.page = page;
	}
	
	public final void onDismiss(DialogInterface dialog)
	{
		page.releaseWakeLock();
	}
}
