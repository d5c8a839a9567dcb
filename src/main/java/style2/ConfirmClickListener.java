package style2;

import android.app.AlertDialog;

/** Delete in the message dialog: closes it, then runs the delete (never null here). */
final class ConfirmClickListener extends CloseClickListener
{
	ConfirmClickListener(Runnable delete, AlertDialog dialog)
	{
		super(dialog, delete);
	}
}
