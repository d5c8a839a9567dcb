/*
 * Mutable box holding one int value that code can share and change by reference.
 */
package com.sydalia.ui;

final public class IntHolder {
	public int value;
}
