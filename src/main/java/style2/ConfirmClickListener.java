package style2;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
	final Runnable delete;
	final AlertDialog dialog;

	ConfirmClickListener(Runnable delete, AlertDialog dialog)
	{
		this.delete = delete;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		delete.run();
	}
}
