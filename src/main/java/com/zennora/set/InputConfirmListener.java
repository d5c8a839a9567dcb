/*
 * Validates the text typed into the edit dialog according to the list's ItemType. Invalid input
 * clears the dialog's private mShowing flag by reflection, so the OK press leaves the dialog open,
 * and shows a message for that type. Valid input sets the flag back and stores the value at the
 * given position.
 */
package com.zennora.set;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;

import com.sydalia.ui.AppUtils;

final class InputConfirmListener implements DialogInterface.OnClickListener {
	final ItemActionListener actionListener;
	private final int position;
	private final EditText input;

	InputConfirmListener(ItemActionListener actionListener, EditText input,
			int position) {
		this.actionListener = actionListener;
		this.input = input;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		boolean valid = true;
		String value = input.getText().toString();

		// MAC and IP values are checked by AppUtils. FREE accepts anything, and URL accepts any
		// non-empty text. An empty URL falls through to the final else and is rejected.
		if (actionListener.list.listType == ItemType.MAC) {
			valid = AppUtils.isValidMac(value);
		} else if (actionListener.list.listType == ItemType.IP) {
			valid = AppUtils.isValidIp(value);
		} else if (actionListener.list.listType == ItemType.FREE
				|| (actionListener.list.listType == ItemType.URL && !value
						.equals(""))) {
			valid = true;
		} else {
			valid = false;
		}

		if (!valid) {
			// Clear the dialog's showing flag so the button press does not close it
			try {
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// FREE input never reaches this branch, so it has no message.
			if (actionListener.list.listType == ItemType.MAC) {
				Toast.makeText(actionListener.list.getContext(), "Please Input Valid MAC Address", Toast.LENGTH_SHORT).show();
			} else if (actionListener.list.listType == ItemType.IP) {
				Toast.makeText(actionListener.list.getContext(), "Please Input Valid IP Address!", Toast.LENGTH_SHORT).show();
			} else if (actionListener.list.listType == ItemType.URL) {
				Toast.makeText(actionListener.list.getContext(), "URL can not empty.", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Restore the showing flag so the dialog can be dismissed
			try {
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Removing and then adding at the same index replaces the entry in place, so later
			// entries keep their indexes.
			actionListener.list.entries.remove(position);
			if (actionListener.list.listType == ItemType.MAC) {
				// MAC values are reformatted by AppUtils before they are stored.
				value = AppUtils.formatMacAddress(value);
			}

			actionListener.list.entries.add(position, value);
			actionListener.list.adapter.notifyDataSetChanged();
		}
	}
}
