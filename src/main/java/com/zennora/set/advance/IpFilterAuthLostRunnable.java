/*
 * Queued on the UI thread by IpFilterSaveTask when the save reply is a login page. It shows the
 * auth-lost toast and closes the loading dialog.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

import com.sydalia.ui.LoadingDialog;

final class IpFilterAuthLostRunnable
  implements Runnable
{
  final IpFilterSaveTask task;

  IpFilterAuthLostRunnable(IpFilterSaveTask task)
  {
    this.task = task;
  }

  @Override
  public final void run() {
    Toast.makeText(this.task.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
    LoadingDialog.dismiss();
  }
}
