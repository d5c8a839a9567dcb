package com.sydalia.ui;

/**
 * The same box as XmlScanner.
 */
public class ResponseData extends XmlScanner {
}
