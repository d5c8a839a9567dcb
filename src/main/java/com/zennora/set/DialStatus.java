/*
 * Pending dial action tracked by DialState; none means no action is in progress.
 */
package com.zennora.set;

public enum DialStatus {
	dialing,
	disconnecting,
	none
}
