package com.sydalia.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts the characters of an IP address.
 */
final class AlphaKeyListener extends NumberKeyListener
{
	@Override
	protected char[] getAcceptedChars()
	{
		return "0123456789.".toCharArray();
	}

	@Override
	public int getInputType()
	{
		return InputType.TYPE_CLASS_TEXT;
	}
}
