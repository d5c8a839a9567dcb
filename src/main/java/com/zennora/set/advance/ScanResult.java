package com.zennora.set.advance;

/**
 * One access point found by the WDS site survey.
 */
public final class ScanResult {
	String ssid = "";
	String mac = "";
	String channel = "";
	String signal = "";

	public ScanResult() {
	}
}
