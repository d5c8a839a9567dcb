package com.sydalia.ui.file.imi;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductType;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Reads the SD card's size and free space (MB) for the format dialog.
 */
final class SdCapacityTask implements Runnable {

	@Override
	public void run() {
		String url = AppUtils.environment == ProductType.prod_LTE ? FileAct_Imi.hostUrl + "wxml/sd_info.xml" : FileAct_Imi.hostUrl + "sd_info.xml";
		try {
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(AppUtils.createPost(url));
			if (response.getStatusLine().getStatusCode() == 200) {
				String body = EntityUtils.toString(response.getEntity());
				String total = AppUtils.extractText(body, "<total>", "</total>");
				String free = AppUtils.extractText(body, "<free>", "</free>");
				if (total != null && free != null) {
					FileAct_Imi.defaultPath = total;
					FileAct_Imi.defaultName = free;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
