package com.sydalia.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * One progress dialog for the whole app. show() is called on the UI thread; dismiss() may be
 * called at any time, also when nothing shows.
 */
public final class LoadingDialog
{
	static ProgressDialog dialog;

	public static void show(Context context, String msg)
	{
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void showLoading(Context context, String msg)
	{
		show(context, msg);
	}

	public static void dismiss()
	{
		ProgressDialog d = dialog;
		dialog = null;
		if (d != null)
		{
			try
			{
				d.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void close()
	{
		dismiss();
	}

	public static void dismissLoading()
	{
		dismiss();
	}

	public static ProgressDialog getDialog()
	{
		return dialog;
	}

	public static void setupPopupWindow(PopupWindow pw)
	{
		pw.setBackgroundDrawable(new ColorDrawable(0));
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
	}
}
