package style2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Delete of the message dialog: closes it and deletes the message on the device.
 */
final class DeleteClickListener implements View.OnClickListener
{
	final Context context;
	final AlertDialog dialog;
	final NotificationItem item;

	DeleteClickListener(Context context, AlertDialog dialog, NotificationItem item)
	{
		this.context = context;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		new Thread(new SmsDeleteRunnable(item)).start();
	}
}
