package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.XmlScanner;

/**
 * Loads mark_set_ip.w.xml and hands it to the page on the UI thread (as the advance IP filter
 * page loads it).
 */
final class LoadIpFilterTask implements Runnable
{
	final SetIpFilterLayout layout;

	LoadIpFilterTask(SetIpFilterLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void run()
	{
		final Activity activity = (Activity) layout.getContext();
		HttpResponse2 resp = Http.get(MainActivity.getBaseUrl() + "mark_set_ip.w.xml");
		if (resp.code == 0 && resp.body.indexOf("<dsc>") != -1 && resp.body.indexOf("<enable>") != -1 && resp.body.indexOf("<ip_filter>") != -1)
		{
			final String enable = AppUtils.extractTag(resp.body, "enable");
			final XmlScanner scanner = new XmlScanner();
			scanner.text = resp.body;
			activity.runOnUiThread(new IpFilterShowRunnable(this, scanner, enable));
		}
		else if (resp.code == 0 && AppUtils.isLoginHtml(resp.body))
		{
			activity.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
		}
		else
		{
			activity.sendBroadcast(new Intent("com.sydalia.fail.get.data"));
		}
		activity.runOnUiThread(new NetworkFetchDoneRunnable(null));
	}
}
