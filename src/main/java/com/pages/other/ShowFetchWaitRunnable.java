/*
 * Shows the please-wait loading dialog when FetchStatusTask starts, using the operators page's
 * context for the text.
 */
package com.pages.other;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class ShowFetchWaitRunnable implements Runnable
{
  ShowFetchWaitRunnable(final FetchStatusTask task) {
    this.fetchTask = task;
  }

  public final void run() {
    LoadingDialog.show(fetchTask.operators.context, fetchTask.operators.context.getString(R.string.please_wait));
  }

  final FetchStatusTask fetchTask;
}
