/*
 * One grid entry. thumbnail may be null, while name and path default to empty strings.
 */
package com.sydalia.ui.PIC;

import android.graphics.Bitmap;

public final class PicItem {
	public Bitmap thumbnail;
	String name = "";
	String path = "";
}
