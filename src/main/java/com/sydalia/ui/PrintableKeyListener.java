package com.sydalia.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts printable ASCII (32..126).
 */
final class PrintableKeyListener extends NumberKeyListener
{
	@Override
	protected char[] getAcceptedChars()
	{
		return AppUtils.getPrintableChars();
	}

	@Override
	public int getInputType()
	{
		return InputType.TYPE_CLASS_TEXT;
	}
}
