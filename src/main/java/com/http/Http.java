package com.http;

import android.app.Activity;
import android.content.Context;

import com.sydalia.ui.AppUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

import java.io.InterruptedIOException;
import java.net.URLEncoder;

/**
 * Requests to the device, through AppUtils.createGet/createPost so the device host setting
 * applies, and the form-body builders and failure reports the pages use.
 */
public final class Http {
	public static final int OK = 0;
	public static final int ERROR = 1;
	public static final int TIMEOUT = 2;

	public static HttpResponse2 get(String url) {
		return execute(AppUtils.createGet(url));
	}

	// posts a form body of k=v pairs joined by "&"
	public static HttpResponse2 post(String url, String formBody) {
		HttpPost post = AppUtils.createPost(url);
		try {
			StringEntity entity = new StringEntity(formBody, "UTF-8");
			entity.setContentType("application/x-www-form-urlencoded");
			post.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
			return new HttpResponse2(ERROR, null);
		}
		return execute(post);
	}

	public static HttpResponse2 request(String url, String formBody) {
		return post(url, formBody);
	}

	static HttpResponse2 execute(HttpUriRequest request) {
		try {
			HttpResponse response = AppUtils.newHttpClient(8000).execute(request);
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() == 200)
				return new HttpResponse2(OK, body);
			return new HttpResponse2(ERROR, body);
		} catch (ConnectTimeoutException e) {
			return new HttpResponse2(TIMEOUT, null);
		} catch (InterruptedIOException e) {
			// read timeouts (SocketTimeoutException) land here too
			return new HttpResponse2(TIMEOUT, null);
		} catch (Exception e) {
			e.printStackTrace();
			return new HttpResponse2(ERROR, null);
		}
	}

	// "k=v"
	public static void appendFirstField(StringBuffer sb, String key, String value) {
		sb.append(key).append('=').append(value);
	}

	// "&k=v", without the "&" on an empty buffer
	public static void appendField(StringBuffer sb, String key, String value) {
		if (sb.length() > 0)
			sb.append('&');
		sb.append(key).append('=').append(value);
	}

	public static void appendParam(StringBuffer sb, String key, String value) {
		appendField(sb, key, value);
	}

	public static void addParam(StringBuffer sb, String key, String value) {
		appendField(sb, key, value);
	}

	// the value URL-encoded (UTF-8)
	public static void addEncodedParam(StringBuffer sb, String key, String value) {
		try {
			appendField(sb, key, URLEncoder.encode(value, "UTF-8"));
		} catch (Exception e) {
			appendField(sb, key, value);
		}
	}

	// Failure reports, called from worker threads: close the wait dialog and say it failed.
	public static void reportFailure(final Context context) {
		((Activity) context).runOnUiThread(new FailureToastRunnable(context));
	}

	public static void handleFailure(Context context) {
		reportFailure(context);
	}

	public static void showError(Context context) {
		reportFailure(context);
	}

	public static void handleInvalidResponse(Context context) {
		reportFailure(context);
	}
}
