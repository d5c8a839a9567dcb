/*
 * Shows the please-wait dialog, clears the page's initialized flag, then dismisses the dialog at
 * the end of a status fetch.
 */
package com.pages.other;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class HideFetchWaitRunnable implements Runnable
{
  HideFetchWaitRunnable(final FetchStatusTask task) {
    this.fetchTask = task;
  }

  public final void run() {
    LoadingDialog.show(fetchTask.operators.context, fetchTask.operators.context.getString(R.string.please_wait));
    fetchTask.operators.initialized = false;
    LoadingDialog.dismiss();
  }

  final FetchStatusTask fetchTask;
}
