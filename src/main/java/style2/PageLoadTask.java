package style2;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;

/**
 * Loads one page of messages (sms_list.xml, href=group&page=index) into the list, then refreshes
 * it on the UI thread (which also closes the wait dialog).
 */
final class PageLoadTask implements Runnable
{
	final NotifactionLayout layout;
	final int group;
	final int index;

	PageLoadTask(NotifactionLayout layout, int group, int index)
	{
		this.layout = layout;
		this.group = group;
		this.index = index;
	}

	@Override
	public void run()
	{
		HttpResponse2 resp = Http.request(MainActivity.getBaseUrl() + "sms_list.xml", "href=" + group + "&page=" + index);
		ArrayList items = new ArrayList();
		if (resp.code == 0)
		{
			NotificationList.parseMessages(items, resp.content, group);
		}
		com.sydalia.ui.AppUtils.runOnUi(layout.getContext(), new PageLoadedRunnable(layout, items));
	}
}
