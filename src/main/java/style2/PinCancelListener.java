package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * The storage page's save worker (the name is the one the page uses): posts the storage login
 * and mode (0 local, 1 WiFi, 2 Internet) to wxml/set_sd.xml.
 */
final class PinCancelListener implements Runnable
{
	final SettingStorageSetting setting;

	PinCancelListener(SettingStorageSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public void run()
	{
		final Activity activity = (Activity) setting.getContext();
		int position = setting.modeSpinner.getSelectedItemPosition();
		// without the "Local Storage" option the positions start at WiFi
		int mode = setting.modeAdapter.getSize() > 2 ? position : position + 1;
		StringBuffer form = new StringBuffer();
		Http.addEncodedParam(form, "rlogin_username", setting.usernameEdit.getText().toString());
		Http.addEncodedParam(form, "rlogin_pwd", setting.passwordEdit.getText().toString());
		Http.addParam(form, "sd_mode", String.valueOf(mode));
		HttpResponse2 resp = Http.post(MainActivity.getBaseUrl() + "wxml/set_sd.xml", form.toString());
		final boolean lost = resp.code == 0 && AppUtils.isLoginHtml(resp.body);
		final boolean ok = resp.code == 0 && resp.body.indexOf("<rlogin_username>1</rlogin_username>") != -1
				&& resp.body.indexOf("<rlogin_pwd>1</rlogin_pwd>") != -1 && resp.body.indexOf("<sd_mode>1</sd_mode>") != -1;
		if (lost)
			activity.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
		activity.runOnUiThread(new FormResultRunnable(activity, lost, ok));
	}
}
