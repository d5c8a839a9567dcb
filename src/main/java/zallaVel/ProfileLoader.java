package zallaVel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Reads the device's identity (IMSI, IMEI from mark_about.w.xml) for the MY SMARTFREN request,
 * then opens the MY SMARTFREN page with it as PARAMETER0. On failure the wait dialog closes with
 * a toast.
 */
final class ProfileLoader implements Runnable {
	final Context context;

	ProfileLoader(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		String body = null;
		try {
			HttpGet get = AppUtils.createGet(MainActivity.getBaseUrl() + "mark_about.w.xml");
			HttpResponse response = AppUtils.newHttpClient(8000).execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				String xml = EntityUtils.toString(response.getEntity());
				String imsi = AppUtils.extractBetweenText(xml, "<imsi>", "</imsi>");
				String imei = AppUtils.extractBetweenText(xml, "<imei>", "</imei>");
				if (imsi != null) {
					body = "imsi=" + imsi + "&imei=" + (imei == null ? "" : imei);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		new Handler(Looper.getMainLooper()).post(new ProfileOpenRunnable(context, body));
	}
}
