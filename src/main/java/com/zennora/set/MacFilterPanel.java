package com.zennora.set;

import android.content.Context;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;

import java.util.ArrayList;

/**
 * The 10 MAC filter slots ("-" = empty), edited through an EditableListView over the very list
 * the saver posts.
 */
public final class MacFilterPanel extends LinearLayout {
	EditableListView clientList;

	public MacFilterPanel(Context context, ArrayList macList) {
		super(context);
		setOrientation(VERTICAL);
		clientList = new EditableListView(context, macList, ItemType.MAC);
		AppUtils.setFullWidthWrap(clientList);
		addView(clientList);
	}

	public final void setMacList(ArrayList macList) {
		clientList.entries = macList;
		refresh();
	}

	public final void refresh() {
		clientList.refresh();
	}
}
