package style2;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Deletes one message on the device (sms_del.xml, id=...) and drops it from the list.
 */
final class DeleteItemTask implements Runnable
{
	final NotifactionLayout layout;
	final NotificationItem item;

	DeleteItemTask(NotifactionLayout layout, NotificationItem item)
	{
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void run()
	{
		HttpResponse2 resp = Http.request(MainActivity.getBaseUrl() + "sms_del.xml", "id=" + item.id);
		if (resp.code == 0 && !AppUtils.isLoginHtml(resp.content))
		{
			AppUtils.runOnUi(layout.getContext(), new ItemRemovedRunnable(layout, item));
		}
	}
}
