/*
 * Handles Cancel in the entry edit dialog by setting the private mShowing flag, found by
 * reflection on the dialog's superclass, back to true, so a dialog that InputConfirmListener held
 * open can close again.
 */
package com.zennora.set;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class InputCancelListener implements DialogInterface.OnClickListener {
	final ItemActionListener actionListener;

	InputCancelListener(ItemActionListener listener) {
		actionListener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Restore the showing flag so the dialog can be dismissed
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			// Any reflection failure is only logged.
			e.printStackTrace();
		}
	}
}
