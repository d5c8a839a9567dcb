/*
 * The kinds of list entry; each one chooses how ItemActionListener and InputConfirmListener limit
 * and validate input.
 */
package com.zennora.set;

public enum ItemType {
	MAC, IP, URL, FREE
}
