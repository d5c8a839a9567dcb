package com.zennora.set;

/**
 * One APN profile ("-" from the device means empty).
 */
public final class ApnEntry {
	public String name = "";
	public String user = "";
	public String password = "";
	public String apn = "";
	public String number = "";

	public ApnEntry() {
	}
}
