package style2;

import java.util.ArrayList;

/**
 * A page of messages is loaded: puts it in the list and refreshes it (which also closes the wait
 * dialog).
 */
final class PageLoadedRunnable implements Runnable
{
	final NotifactionLayout layout;
	final ArrayList loaded;

	PageLoadedRunnable(NotifactionLayout layout, ArrayList loaded)
	{
		this.layout = layout;
		this.loaded = loaded;
	}

	@Override
	public void run()
	{
		layout.notificationList.items.clear();
		layout.notificationList.items.addAll(loaded);
		new RefreshTask(layout).run();
	}
}
