/*
 * Posted when the polled state is 0. It closes the check progress dialog, dismisses the page
 * dialog and resets the page to its check view.
 */
package com.pages.other;

final class FinishUpdateRunnable implements Runnable
{
  FinishUpdateRunnable(final FotaStatePollTask task) {
    this.task = task;
  }

  public final void run() {
    // The progress dialog is cancelled only once per request, because the flag is cleared right
    // after.
    if (this.task.page.checkRequested) {
      this.task.page.cancelProgressDialog();
      this.task.page.checkRequested = false;
    }

    this.task.page.dismissDialog();
    this.task.page.resetToCheck();
  }

  final FotaStatePollTask task;
}
