package style2;

/**
 * Reloads the first page of the inbox into the list.
 */
final class ReloadTask implements Runnable
{
	final NotifactionLayout layout;

	ReloadTask(NotifactionLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void run()
	{
		new PageLoadTask(layout, 0, 0).run();
	}
}
