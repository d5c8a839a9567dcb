package com.sydalia.ui;

import android.widget.TextView;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * AppUtils helpers under the names the admin settings pages call them by.
 */
public final class Utils
{
	public static ProductType productType = AppUtils.environment;

	public static HttpGet createGet(String url)
	{
		return AppUtils.createGet(url);
	}

	public static HttpPost createPost(String url)
	{
		return AppUtils.createPost(url);
	}

	public static DefaultHttpClient getHttpClient()
	{
		return AppUtils.newDefaultHttpClient();
	}

	public static String extractBetween(String text, String begin, String finish)
	{
		return AppUtils.extractText(text, begin, finish);
	}

	public static String getTagValue(String text, String tag)
	{
		return AppUtils.extractTag(text, tag);
	}

	public static boolean isAuthLost(String body)
	{
		return AppUtils.isLoginHtml(body);
	}

	public static void showValue(TextView tv, String text)
	{
		AppUtils.setBoldText(tv, text);
	}

	// the admin form names its fields user/pwd, the names the device's reply checks
	public static boolean usesUsernameFields()
	{
		return false;
	}

	public static boolean usesUserFields()
	{
		return true;
	}
}
