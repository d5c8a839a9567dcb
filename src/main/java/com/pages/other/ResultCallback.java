/*
 * Receives one int result, which ConfigCallbackTask delivers on the UI thread.
 */
package com.pages.other;

public interface ResultCallback
{
	public abstract void onResult(int value);
}
