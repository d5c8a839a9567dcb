/*
 * Acts on the Edit/Delete choice for one list entry. Edit (item 0) builds an input dialog
 * prefilled with the entry, with a length limit and key listener chosen by ItemType, and wires
 * InputConfirmListener and InputCancelListener to its buttons. Any other choice replaces the entry
 * with "-" and refreshes the adapter.
 */
package com.zennora.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;

final class ItemActionListener implements DialogInterface.OnClickListener {
	private final int position;
	final EditableListView list;

	ItemActionListener(EditableListView host, int position) {
		list = host;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			LinearLayout layout = new LinearLayout(list.context);
			layout.setOrientation(LinearLayout.VERTICAL);
			final EditText text = new EditText(list.context);

			// The limit is 32 characters by default, and 12 for MAC because dashes are stripped:
			// "AA-BB-CC-DD-EE-FF" is edited as "AABBCCDDEEFF".
			int count = 32;
			if (list.listType == ItemType.MAC) {
				count = 12;
				TextView view = new TextView(list.context);
				view.setText("\"-\" has been ignored in the input box below.");
				view.setGravity(Gravity.CENTER);
				view.setTextColor(0xdf8c97ec);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = 5;
				params.bottomMargin = 5;
				layout.addView(view, params);
			}

			layout.addView(text);
			AppUtils.setMaxLength(text, count);
			text.setSingleLine(true);

			ArrayList entries = list.entries;
			String currentValue;
			// Entries are cast to String. A MAC has its dashes removed to fit the 12-character
			// limit, and a "-" placeholder leaves the box empty.
			if (list.listType == ItemType.MAC)
				currentValue = ((String) entries.get(position)).replace("-", "");
			else
				currentValue = (String) entries.get(position);

			// "-" marks an empty slot
			if (!currentValue.equals("-"))
				text.setText(currentValue);

			// FREE gets an empty title and no extra key listener.
			String title = "";
			if (list.listType == ItemType.IP) {
				title = "Please enter IP Address";
				AppUtils.setAlphaKeyListener(text);
			} else if (list.listType == ItemType.MAC) {
				title = "Please enter MAC Address";
				AppUtils.setUrlKeyListener(text);
			} else if (list.listType == ItemType.URL) {
				title = "Please enter URL";
				AppUtils.applyKeyFilter(text);
			}

			(new AlertDialog.Builder(list.context)).setView(layout)
					.setTitle(title)
					.setPositiveButton("OK", new InputConfirmListener(this,
							text, position))
					.setNegativeButton("Cancel", new InputCancelListener(this))
					.create().show();
		} else {
			// Delete keeps the slot and its index by storing the "-" placeholder instead of
			// shrinking the list.
			list.entries.remove(position);
			list.entries.add(position, "-");
			list.adapter.notifyDataSetChanged();
		}
	}
}
