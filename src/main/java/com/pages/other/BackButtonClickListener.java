/*
 * Back image click handler: closes PageWebRTC2 and replaces its exit transition with the remain
 * and slide-right-out animations.
 */
package com.pages.other;

import android.view.View;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class BackButtonClickListener implements View.OnClickListener
{
	final PageWebRTC2 page;
	
	BackButtonClickListener(PageWebRTC2 page)
	{
		this.page = page;
	}
	
	public final void onClick(View view)
	{
		page.finish();
		page.overridePendingTransition(R.anim.base_slide_remain, R.anim.base_slide_right_out);
	}
}
