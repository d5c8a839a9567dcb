/*
 * Mutable box holding one boolean flag that code can share and change by reference.
 */
package com.sydalia.ui;

final public class BooleanHolder {

	public boolean enabled;
}
