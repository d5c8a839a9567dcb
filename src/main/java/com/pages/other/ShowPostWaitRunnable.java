/*
 * Shows the please-wait loading dialog before PostActionTask sends its request. PostFinishRunnable
 * closes it afterwards.
 */
package com.pages.other;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class ShowPostWaitRunnable implements Runnable
{
  ShowPostWaitRunnable(final PostActionTask task) {
    this.postTask = task;
  }

  public final void run() {
    LoadingDialog.show(postTask.operators.context, postTask.operators.context.getString(R.string.please_wait));
  }

  final PostActionTask postTask;
}
