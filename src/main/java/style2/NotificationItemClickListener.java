package style2;

import android.view.View;
import android.widget.AdapterView;

final class NotificationItemClickListener implements AdapterView.OnItemClickListener
{
	final NotifactionLayout layout;

	NotificationItemClickListener(NotifactionLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		final NotificationItem item = (NotificationItem) layout.notificationList.items.get(position);
		// Delete goes through the page, so the message also leaves the list.
		NotifactionLayout.showDeleteDialog(layout.getContext(), item, new ItemDeleteRunnable(layout, item), null);
	}
}
