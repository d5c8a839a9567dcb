package style2;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final Runnable cancel;

	DialogCancelListener(Runnable cancel)
	{
		this.cancel = cancel;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		cancel.run();
	}
}
