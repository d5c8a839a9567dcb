/*
 * Holds one client's MAC address, rate and comment, all starting empty.
 */
package com.zennora.set.advance;

public final class ClientInfo {
	String macAddress = "";
	String rate = "";
	String comment = "";

	public ClientInfo() {
	}

}
