package com.sydalia.ui.file.imi;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductType;

import java.util.ArrayList;
import java.util.List;

import net.miStudy.fexplorer.FileViewInteractionHub;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Posts a form to one of the device's SD pages (new folder, delete, rename, format); the reply
 * must hold the page's success tag. Then the list is shown again.
 */
public final class SdOperationTask implements Runnable {
	private final FileViewInteractionHub	hub;
	private final String					page;
	private final String					okTag;
	private final String[]					fields;

	public SdOperationTask(FileViewInteractionHub hub, String page, String okTag, String... fields) {
		this.hub = hub;
		this.page = page;
		this.okTag = okTag;
		this.fields = fields;
	}

	@Override
	public void run() {
		String url = AppUtils.environment == ProductType.prod_LTE ? FileAct_Imi.hostUrl + "wxml/" + page : FileAct_Imi.hostUrl + page;
		boolean ok = false;
		try {
			HttpPost post = AppUtils.createPost(url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for (int i = 0; i + 1 < fields.length; i += 2) {
				params.add(new BasicNameValuePair(fields[i], fields[i + 1]));
			}
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				ok = EntityUtils.toString(response.getEntity()).indexOf(okTag) != -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		((Activity) hub.context).runOnUiThread(new SdOperationResultRunnable(hub, ok));
	}
}
