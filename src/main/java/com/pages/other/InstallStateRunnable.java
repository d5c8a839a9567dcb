/*
 * Shows dialog 3. FotaStatePollTask posts it for state 4 while the page is enabled.
 */
package com.pages.other;

final class InstallStateRunnable implements Runnable
{
  InstallStateRunnable(final FotaStatePollTask task) {
    this.task = task;
  }

  public final void run() {
    this.task.page.showDialog(3);
  }

  final FotaStatePollTask task;
}
