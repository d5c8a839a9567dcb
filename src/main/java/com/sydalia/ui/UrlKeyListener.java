package com.sydalia.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts the characters of a MAC address.
 */
final class UrlKeyListener extends NumberKeyListener
{
	@Override
	protected char[] getAcceptedChars()
	{
		return "0123456789abcdefABCDEF-:".toCharArray();
	}

	@Override
	public int getInputType()
	{
		return InputType.TYPE_CLASS_TEXT;
	}
}
