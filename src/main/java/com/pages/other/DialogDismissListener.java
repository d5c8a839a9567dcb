/*
 * Dismiss listener tied to PageUpdate whose onDismiss body is empty, so dismissal runs nothing
 * here.
 */
package com.pages.other;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener
{
	final PageUpdate page;
	
	DialogDismissListener(PageUpdate page)
	{
		this.page = page;
	}
	
	public final void onDismiss(DialogInterface dialog)
	{
	}
}
