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
  
  LoginResultTask(LoginTask lt, boolean b)
  {
    owner = lt;
    showFileBrowser = b;
  }
  
  @Override
  public final void run()
  {
    if (showFileBrowser)
    {
      Intent localIntent = new Intent(owner.layout.context, FileAct_Imi.class);
      localIntent.putExtra(FileAct_Imi.modeKey, (byte)1);
      String url = owner.layout.urlInput.getText().toString();
      if(url.endsWith("/") == false)
    	  url += "/";
      
      localIntent.putExtra("url", url);
      localIntent.putExtra("act_name", "HTTP Share");
      AppContext.getInstance().launch((Activity)owner.layout.context, localIntent);
    }
    else
    {
      String hint = LeftPage.getLoginError(owner.layout.loginResult);
      Toast.makeText(owner.layout.context, hint, Toast.LENGTH_SHORT).show();
    }
    LoadingDialog.dismiss();
  }
}
