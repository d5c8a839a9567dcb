package com.sydalia.ui;

import android.content.Context;

/**
 * The same progress dialog as LoadingDialog.
 */
public final class WaitDialog
{
	public static void show(Context context, String msg)
	{
		LoadingDialog.show(context, msg);
	}

	public static void dismiss()
	{
		LoadingDialog.dismiss();
	}
}
