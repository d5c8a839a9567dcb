package com.sydalia.ui;

/**
 * Mutable box around a response text. The AppUtils scanners read it and cut it just past each
 * begin tag they find; callers also use it to hand back a result text.
 */
public class XmlScanner {
	public String text;
}
