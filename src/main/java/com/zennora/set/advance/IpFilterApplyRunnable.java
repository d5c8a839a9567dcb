/*
 * Runs on the UI thread and hands the layout, the scanner holding the fetched XML and the
 * extracted enable text to SetIpFilterLayout.showFilterState.
 */
package com.zennora.set.advance;

import com.sydalia.ui.XmlScanner;

final class IpFilterApplyRunnable
  implements Runnable
{
  private final XmlScanner settings;
  final IpFilterLoadTask task;
  private final String status;

  IpFilterApplyRunnable(IpFilterLoadTask task, XmlScanner settings, String status)
  {
    this.task = task;
    this.settings = settings;
    this.status = status;
  }

  @Override
  public final void run() {
    SetIpFilterLayout.showFilterState(this.task.layout, this.settings, this.status);
  }
}
