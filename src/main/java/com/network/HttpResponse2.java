package com.network;

/**
 * The same outcome as com.http.HttpResponse2: statusCode 0 = an HTTP 200 reply was read.
 */
public class HttpResponse2 {
	public int statusCode;
	public String body;
}
