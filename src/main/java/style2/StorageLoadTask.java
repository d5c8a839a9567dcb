package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Loads the storage status (mark_set_sd.w.xml) into the page.
 */
final class StorageLoadTask implements Runnable
{
	final SettingStorageSetting setting;

	StorageLoadTask(SettingStorageSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public void run()
	{
		final Activity activity = (Activity) setting.getContext();
		final HttpResponse2 resp = Http.get(MainActivity.getBaseUrl() + "mark_set_sd.w.xml");
		if (resp.code == 0 && resp.body.indexOf("<sd_st>") != -1)
			activity.runOnUiThread(new StorageStatusRunnable(this, resp.body));
		else if (resp.code == 0 && AppUtils.isLoginHtml(resp.body))
			activity.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
		else
			activity.sendBroadcast(new Intent("com.sydalia.fail.get.data"));
		activity.runOnUiThread(new NetworkFetchDoneRunnable(null));
	}
}
