package com.sydalia.ui;

/**
 * Device product line. LTE devices serve the "wxml/" and "*.w.xml" pages.
 */
public enum ProductType {
	prod_LTE, prod_6600
}
