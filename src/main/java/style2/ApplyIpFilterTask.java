package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Posts enable and ip0..ip9 ("-" slots left out) to wxml/set_ip.xml; <enable>1</enable> is
 * success.
 */
final class ApplyIpFilterTask implements Runnable
{
	final SetIpFilterLayout layout;

	ApplyIpFilterTask(SetIpFilterLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void run()
	{
		final Activity activity = (Activity) layout.getContext();
		StringBuffer form = new StringBuffer();
		Http.appendFirstField(form, "enable", layout.enableCheckBox.isChecked() ? "1" : "0");
		for (int i = 0; i < layout.ipList.size() && i <= 9; i++)
		{
			String ip = (String) layout.ipList.get(i);
			if (!ip.equals("-"))
				Http.appendField(form, "ip" + i, ip);
		}
		HttpResponse2 resp = Http.post(MainActivity.getBaseUrl() + "wxml/set_ip.xml", form.toString());
		if (resp.code != 0 || (!AppUtils.isLoginHtml(resp.body) && AppUtils.extractTag(resp.body, "enable") == null))
		{
			Http.reportFailure(activity);
			return;
		}
		final boolean lost = AppUtils.isLoginHtml(resp.body);
		final boolean ok = resp.body.indexOf("<enable>1</enable>") != -1;
		if (lost)
			activity.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
		activity.runOnUiThread(new FormResultRunnable(activity, lost, ok));
	}
}
