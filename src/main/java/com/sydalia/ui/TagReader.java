package com.sydalia.ui;

/**
 * The same box as XmlScanner.
 */
public class TagReader extends XmlScanner {
}
