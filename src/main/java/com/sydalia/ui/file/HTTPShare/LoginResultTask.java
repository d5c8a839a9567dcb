/*
 * Runnable built with the LoginTask and the login outcome. It touches views, toasts and starts an
 * Activity, so it must run on the UI thread. On success it opens FileAct_Imi through AppContext
 * with the entered URL. On failure it toasts the message LeftPage.getLoginError gives for
 * loginResult. The loading dialog is dismissed in both cases.
 */
package com.sydalia.ui.file.HTTPShare;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.config.AppContext;
import com.sydalia.ui.file.imi.FileAct_Imi;

final class LoginResultTask implements Runnable
{
  final LoginTask owner;
  private final boolean showFileBrowser;
  
  LoginResultTask(LoginTask loginTask, boolean loggedIn)
  {
    owner = loginTask;
    showFileBrowser = loggedIn;
  }
  
  @Override
  public final void run()
  {
    if (showFileBrowser)
    {
      Intent intent = new Intent(owner.layout.context, FileAct_Imi.class);
      // The value is a byte, so FileAct_Imi must read it with getByteExtra.
      intent.putExtra(FileAct_Imi.modeKey, (byte)1);
      String url = owner.layout.urlInput.getText().toString();
      if(url.endsWith("/") == false)
    	  url += "/";
      
      intent.putExtra("url", url);
      intent.putExtra("act_name", "HTTP Share");
      AppContext.getInstance().launch((Activity)owner.layout.context, intent);
    }
    else
    {
      String hint = LeftPage.getLoginError(owner.layout.loginResult);
      Toast.makeText(owner.layout.context, hint, Toast.LENGTH_SHORT).show();
    }
    LoadingDialog.dismiss();
  }
}
