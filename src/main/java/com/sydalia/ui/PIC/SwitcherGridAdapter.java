/*
 * ArrayAdapter that ignores its layout resource and convertView. Each getView builds a new
 * SwitcherPageView for the position, so the switcher's bitmap is fetched again every time a page
 * is shown.
 */
package com.sydalia.ui.PIC;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

final class SwitcherGridAdapter extends ArrayAdapter {

	SwitcherGridAdapter(ImageSwitcher switcher, Context context, List objects) {
		super(context, android.R.layout.simple_list_item_1, objects);
		this.switcher = switcher;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return new SwitcherPageView(switcher, switcher.getApplicationContext(), position);
	}
	
	final ImageSwitcher switcher;
}
