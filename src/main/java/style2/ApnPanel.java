package style2;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

/**
 * APN part of the style2 network page: the profile list and the fields of the chosen profile.
 */
final class ApnPanel extends LinearLayout
{
	Spinner apnSpinner;
	EditText apnNameInput, userInput, pwdInput, apnInput;

	ApnPanel(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		apnSpinner = new Spinner(context);
		AppUtils.setFullWidthWrap(apnSpinner);
		addView(apnSpinner);
		apnNameInput = field("Profile Name");
		userInput = field("User Name");
		pwdInput = field("Password");
		apnInput = field("APN");
	}

	private EditText field(String label)
	{
		LinearLayout row = new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(row);
		TextView text = new TextView(getContext());
		text.setText(label);
		AppUtils.setLinearWidth(text, AppUtils.dpToPx(getContext(), 110));
		row.addView(text);
		EditText input = AppUtils.addEditText(row);
		input.setSingleLine();
		AppUtils.setMaxLength(input, 32);
		addView(row);
		return input;
	}

	/** Shows one profile in the fields. */
	void show(com.zennora.set.ApnEntry entry)
	{
		apnNameInput.setText(entry.name);
		userInput.setText(entry.user);
		pwdInput.setText(entry.password);
		apnInput.setText(entry.apn);
	}
}
