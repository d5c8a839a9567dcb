package net.miStudy.fexplorer;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Confirm of the text dialog: hands the trimmed text to the dialog's listener.
 */
final class TextConfirmListener implements DialogInterface.OnClickListener {
	private final TextInputDialog.OnFinishListener	listener;
	private final EditText							input;

	TextConfirmListener(TextInputDialog.OnFinishListener listener, EditText input) {
		this.listener = listener;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onFinish(input.getText().toString().trim());
	}
}
