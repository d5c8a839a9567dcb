package style2;

import android.content.Context;

/**
 * A message found with no list open: shown in the message dialog.
 */
final class NewMessageTask implements Runnable
{
	final Context context;
	final NotificationItem item;

	NewMessageTask(Context context, NotificationItem item)
	{
		this.context = context;
		this.item = item;
	}

	@Override
	public void run()
	{
		NotifactionLayout.showDeleteDialog(context, item, null, null);
	}
}
