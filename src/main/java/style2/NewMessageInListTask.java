package style2;

import android.content.Context;

/**
 * A message found while the list is open: put it first in the list unless it is there already,
 * then show it.
 */
final class NewMessageInListTask implements Runnable
{
	final Context context;
	final NotificationItem item;
	final NotifactionLayout layout;

	NewMessageInListTask(Context context, NotificationItem item, NotifactionLayout layout)
	{
		this.context = context;
		this.item = item;
		this.layout = layout;
	}

	@Override
	public void run()
	{
		for (Object o : layout.notificationList.items)
		{
			if (item.id.equals(((NotificationItem) o).id))
				return;
		}
		layout.notificationList.items.add(0, item);
		new RefreshTask(layout).run();
		NotifactionLayout.showDeleteDialog(context, item, new ItemDeleteRunnable(layout, item), null);
	}
}
