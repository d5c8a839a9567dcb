/*
 * Resets the page's dot counter, then shows dialog 2. FotaStatePollTask posts it when the polled
 * state moves to 3.
 */
package com.pages.other;

final class DownloadStateRunnable implements Runnable
{
  DownloadStateRunnable(final FotaStatePollTask task) {
    this.task = task;
  }

  public final void run() {
    this.task.page.dotCount = 0;
    this.task.page.showDialog(2);
  }

  final FotaStatePollTask task;
}
