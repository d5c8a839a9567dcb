/*
 * Retry button handler: returns PageUpdate to its check state, then calls requestUncheck on it.
 */
package com.pages.other;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
	final PageUpdate page;
	
	RetryClickListener(PageUpdate page)
	{
		this.page = page;
	}
	
	public final void onClick(View view)
	{
		page.resetToCheck();
		page.requestUncheck();
	}
}
