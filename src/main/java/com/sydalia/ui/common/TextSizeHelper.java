package com.sydalia.ui.common;

import android.content.Context;

/**
 * Text fitting; see RowFactory.fitTextSize.
 */
public final class TextSizeHelper {
	public static int fitTextSize(Context context, int startSize, int px, String sample) {
		return RowFactory.fitTextSize(context, startSize, px, sample);
	}

	private TextSizeHelper() {
	}
}
