/*
 * Reports a DHCP save outcome on the UI thread. On success it shows a toast and finishes the
 * hosting activity, whose context must be an Activity; on failure it shows a failure toast and
 * keeps the screen open.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

import com.sydalia.ui.LoadingDialog;

final class DhcpResultRunnable
  implements Runnable
{
  private final boolean success;
  final DhcpSaveTask task;

  DhcpResultRunnable(DhcpSaveTask task, boolean success)
  {
    this.task = task;
    this.success = success;
  }

  @Override
  public final void run() {
    if (this.success) {
      Toast.makeText(this.task.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();

      ((Activity)this.task.layout.getContext()).finish();
    }
    else {
      Toast.makeText(this.task.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
    // This runs on both branches, so the loading dialog closes whatever the outcome.
    LoadingDialog.dismiss();
  }
}
