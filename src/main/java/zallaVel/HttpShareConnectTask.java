/*
 * Logs into the HTTP share with the URL, user and password saved in the share login preferences,
 * then hands the outcome to the UI thread. Success runs OpenFileBrowserTask; failure runs
 * ConnectFailedTask with the scanner's message. The camera view's context is cast to Activity, so
 * the view must belong to an Activity.
 */
package zallaVel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.HTTPShare.HttpShareXml;

final class HttpShareConnectTask implements Runnable
{
	final SideTipLayout_Camera camera;
	
	HttpShareConnectTask(final SideTipLayout_Camera _camera){
		this.camera = _camera;
	}

	@Override
	public final void run() {
		final SharedPreferences preference = camera.getContext().getSharedPreferences(HttpShareLoginAct.PREF_NAME, Context.MODE_PRIVATE);
		String url = preference.getString(HttpShareLoginAct.KEY_URL, "");
		String user = preference.getString(HttpShareLoginAct.KEY_USER, "");
		String pass = preference.getString(HttpShareLoginAct.KEY_PASS, "");
		
		if (!url.startsWith("http://")) {
			url = "http://" + url;	
		}
		
		// loginDevice fills this scanner; its text is what the failure toast shows.
		final XmlScanner result = new XmlScanner(); 
		if (HttpShareXml.loginDevice(url, user, pass, result)) {
			((Activity) this.camera.getContext()).runOnUiThread(new OpenFileBrowserTask(this, url));
		}
		else {
			((Activity) this.camera.getContext()).runOnUiThread(new ConnectFailedTask(this, result));
		}
	}

}
