package com.network;

import android.content.Context;

/**
 * Hands on to com.http.Http. The values given to appendEncoded come escaped by
 * AppUtils.escapeParam already, so they go into the body as they are.
 */
public final class Http {
	public static HttpResponse2 post(String url, String formBody) {
		com.http.HttpResponse2 r = com.http.Http.post(url, formBody);
		HttpResponse2 res = new HttpResponse2();
		res.statusCode = r.code;
		res.body = r.body;
		return res;
	}

	public static void appendEncoded(StringBuffer sb, String key, String value) {
		com.http.Http.appendField(sb, key, value);
	}

	public static void appendRaw(StringBuffer sb, String key, String value) {
		com.http.Http.appendField(sb, key, value);
	}

	public static void reportFailure(Context context) {
		com.http.Http.reportFailure(context);
	}
}
