package com.zennora.set.advance;

import android.app.Activity;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.XmlScanner;

import java.util.ArrayList;

/**
 * Fetches the access points the device sees (mark_wds_scan.w.xml) and hands them to
 * SetWDSLayout.showSearchResult.
 */
final class WdsSearchTask implements Runnable {
	final SetWDSLayout layout;

	WdsSearchTask(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		String url = MainActivity.getRootDir();
		if (url.endsWith("/")) {
			url = url + "mark_wds_scan.w.xml";
		} else {
			url = url + "/mark_wds_scan.w.xml";
		}
		HttpResponse2 response = Http.get(url);
		if (response.code != 0 || response.body.indexOf("<ap_list>") == -1) {
			final Activity activity = (Activity) layout.getContext();
			activity.runOnUiThread(new WdsSearchFailedRunnable(activity));
			return;
		}
		ArrayList list = new ArrayList();
		XmlScanner scanner = new XmlScanner();
		scanner.text = response.body;
		while (true) {
			// Each access point is <ssid/><mac/><channel/><signal/>, in that order.
			String ssid = AppUtils.scanBetween(scanner, "<ssid>", "</ssid>");
			if (ssid == null) {
				break;
			}
			ScanResult result = new ScanResult();
			result.ssid = ssid;
			result.mac = AppUtils.scanBetween(scanner, "<mac>", "</mac>");
			result.channel = AppUtils.scanBetween(scanner, "<channel>", "</channel>");
			result.signal = AppUtils.scanBetween(scanner, "<signal>", "</signal>");
			list.add(result);
		}
		SetWDSLayout.showSearchResult(layout, list);
	}
}
