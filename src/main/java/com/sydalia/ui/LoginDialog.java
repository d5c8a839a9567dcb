package com.sydalia.ui;

/**
 * Mutable box for a countdown in seconds (not a dialog).
 */
final public class LoginDialog {
	public int seconds;
}
