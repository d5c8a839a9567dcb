package com.webaccess;

import android.content.Context;

/**
 * Hands on to com.http.Http. The values given to appendParam come escaped by
 * AppUtils.escapeParam already, so they go into the body as they are.
 */
public abstract class AbstractWebAccess {
	public static Response post(String url, String formBody) {
		com.http.HttpResponse2 r = com.http.Http.post(url, formBody);
		Response res = new Response();
		res.statusCode = r.code;
		res.body = r.body;
		return res;
	}

	public static void appendParam(StringBuffer sb, String key, String value) {
		com.http.Http.appendField(sb, key, value);
	}

	public static void appendRawParam(StringBuffer sb, String key, String value) {
		com.http.Http.appendField(sb, key, value);
	}

	public static void handleError(Context context) {
		com.http.Http.reportFailure(context);
	}
}
