package style2;

/**
 * Looks for the newest message every 10 s until onClose interrupts it.
 */
final class NotificationWatcher implements Runnable
{
	final NotifactionLayout layout;

	NotificationWatcher(NotifactionLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void run()
	{
		while (!Thread.currentThread().isInterrupted())
		{
			try
			{
				Thread.sleep(10000);
			}
			catch (InterruptedException e)
			{
				return;
			}
			NotifactionLayout.loadSms(layout.getContext(), layout);
		}
	}
}
