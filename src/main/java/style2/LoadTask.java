package style2;

import android.content.Context;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Loads message number index of box group (sms_show.xml) and shows it, in the caller's list when
 * the caller is the notification page.
 */
final class LoadTask implements Runnable
{
	final int group;
	final int index;
	final Object caller;
	final Context context;

	LoadTask(int group, int index, Object caller, Context context)
	{
		this.group = group;
		this.index = index;
		this.caller = caller;
		this.context = context;
	}

	@Override
	public void run()
	{
		HttpResponse2 resp = Http.request(MainActivity.getBaseUrl() + "sms_show.xml", "href=" + group + "&page=0&no=" + index);
		NotificationItem item = null;
		if (resp.code == 0 && AppUtils.extractTag(resp.content, "src") != null)
		{
			item = new NotificationItem();
			item.group = group;
			item.index = index;
			item.source = AppUtils.extractTag(resp.content, "src");
			item.body = AppUtils.extractTag(resp.content, "body");
			item.time = AppUtils.extractTag(resp.content, "time");
			item.id = AppUtils.extractTag(resp.content, "id");
		}
		AppUtils.runOnUi(context, new MessageLoadedRunnable(item, caller, context));
	}
}
