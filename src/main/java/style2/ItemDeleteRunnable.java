package style2;

/**
 * Delete of a message opened from the list: deletes it through the page, so it also leaves the
 * list.
 */
final class ItemDeleteRunnable implements Runnable
{
	final NotifactionLayout layout;
	final NotificationItem item;

	ItemDeleteRunnable(NotifactionLayout layout, NotificationItem item)
	{
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void run()
	{
		NotifactionLayout.deleteItem(layout, item);
	}
}
