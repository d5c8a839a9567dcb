package com.zennora.set.advance;

import com.sydalia.ui.AppUtils;

/**
 * Shows the DHCP settings read from the device's reply.
 */
final class DhcpShowRunnable
  implements Runnable
{
  final SetDHCPLayout layout;
  private final String body;

  DhcpShowRunnable(SetDHCPLayout layout, String body)
  {
    this.layout = layout;
    this.body = body;
  }

  public final void run() {
    SetDHCPLayout.showDhcpSettings(this.layout,
        AppUtils.extractBetweenText(body, "<srv_ip>", "</srv_ip>"),
        AppUtils.extractBetweenText(body, "<submask>", "</submask>"),
        AppUtils.extractBetweenText(body, "<enable>", "</enable>"),
        AppUtils.extractBetweenText(body, "<start>", "</start>"),
        AppUtils.extractBetweenText(body, "<end>", "</end>"),
        AppUtils.extractBetweenText(body, "<time>", "</time>"));
  }
}
