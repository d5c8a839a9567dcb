package com.sydalia.ui;

/**
 * The same box as XmlScanner.
 */
public class TagScanner extends XmlScanner {
}
