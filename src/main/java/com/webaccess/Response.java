package com.webaccess;

/**
 * The same outcome as com.http.HttpResponse2: statusCode 0 = an HTTP 200 reply was read.
 */
public class Response {
	public int statusCode;
	public String body;
}
