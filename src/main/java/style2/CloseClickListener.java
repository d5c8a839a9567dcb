package style2;

import android.app.AlertDialog;
import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final AlertDialog dialog;
	final Runnable cancel;

	CloseClickListener(AlertDialog dialog, Runnable cancel)
	{
		this.dialog = dialog;
		this.cancel = cancel;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		if (cancel != null)
			cancel.run();
	}
}
