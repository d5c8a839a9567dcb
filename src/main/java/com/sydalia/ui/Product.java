package com.sydalia.ui;

/**
 * The same product lines as ProductType.
 */
public enum Product {
	prod_LTE, prod_6600
}
