package com.http;

/**
 * Outcome of one request: code (also status) 0 = an HTTP 200 reply was read, 2 = timed out,
 * 1 = any other failure; body (also content) = the reply text, or null.
 */
public class HttpResponse2 {
	public int code;
	public int status;
	public String body;
	public String content;

	HttpResponse2(int code, String body) {
		this.code = code;
		this.status = code;
		this.body = body;
		this.content = body;
	}
}
