package net.miStudy.fexplorer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Asks for one line of text; the listener gets it when the user confirms.
 */
public class TextInputDialog extends AlertDialog {

	public interface OnFinishListener {
		boolean onFinish(String text);
	}

	private final EditText			input;
	private final OnFinishListener	listener;

	public TextInputDialog(Context context, String title, String message, String initialText, OnFinishListener listener) {
		super(context);
		this.listener = listener;
		input = new EditText(context);
		input.setId(R.id.text_input);
		input.setSingleLine(true);
		input.setText(initialText);
		setTitle(title);
		setMessage(message);
		setView(input);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setButton(BUTTON_POSITIVE, getContext().getString(R.string.confirm), new TextConfirmListener(listener, input));
		setButton(BUTTON_NEGATIVE, getContext().getString(R.string.cancel), (DialogInterface.OnClickListener) null);
		super.onCreate(savedInstanceState);
	}
}
