/*
 * Dialog key listener that returns false for every key, leaving each event to the dialog's default
 * handling.
 */
package com.pages.other;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener
{
	final PageUpdate page;
	
	DialogKeyListener(PageUpdate page)
	{
		this.page = page;
	}
	
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return false;
	}
}
