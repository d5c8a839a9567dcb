package style2;

/**
 * The message is deleted on the device: drops it from the list and refreshes the list.
 */
final class ItemRemovedRunnable implements Runnable
{
	final NotifactionLayout layout;
	final NotificationItem item;

	ItemRemovedRunnable(NotifactionLayout layout, NotificationItem item)
	{
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void run()
	{
		layout.notificationList.items.remove(item);
		new RefreshTask(layout).run();
	}
}
