/*
 * Runs on the UI thread after a successful HTTP Share login: it dismisses the loading dialog and
 * opens FileAct_Imi in mode 1 with the hub's httpPath and the logged-in URL.
 */
package com.sydalia.ui.file.imi;

import android.content.Intent;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.app.AppContext;

final class HttpShareOpenTask implements Runnable
{
	private final String url;
    final HttpShareLoginTask loginTask;
	
    HttpShareOpenTask(HttpShareLoginTask task, String url)
    {
		loginTask = task;
        this.url = url;
    }

    @Override
    public final void run()
    {
    	// Dismiss the loading dialog

		LoadingDialog.dismiss();
		// The "url" extra carries the normalized address from HttpShareLoginTask alongside the
		// "HTTP_PATH" extra.
		Intent intent = new Intent(loginTask.fileHub.context, FileAct_Imi.class);
		intent.putExtra(FileAct_Imi.modeKey, (byte)1);
		intent.putExtra("HTTP_PATH", loginTask.fileHub.httpPath);
		intent.putExtra("url", url);
		AppContext.getInstance().startActivity((FileAct_Imi) loginTask.fileHub.context, intent);
    }
}
