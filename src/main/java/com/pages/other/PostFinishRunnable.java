/*
 * Closes the loading dialog after a post, except for action 5.
 */
package com.pages.other;

import com.sydalia.ui.LoadingDialog;

final class PostFinishRunnable implements Runnable
{
  PostFinishRunnable(final PostActionTask task, final int value) {
    this.postTask = task;
    this.action = value;
  }

  public final void run() {
    // For action 5 the dialog is left showing. PostResultRunnable then applies page state 6 for
    // that action.
    if (this.action != 0x5)
      LoadingDialog.dismiss();
  }

  private final int action;
  final PostActionTask postTask;
}
