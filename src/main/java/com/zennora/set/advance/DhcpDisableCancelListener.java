package com.zennora.set.advance;

import android.content.DialogInterface;

/**
 * Keeps the DHCP server on: Enable is checked again without asking.
 */
final class DhcpDisableCancelListener
  implements DialogInterface.OnClickListener
{
  final SetDHCPLayout layout;

  DhcpDisableCancelListener(SetDHCPLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.layout.dhcpLoaded = true;
    this.layout.enableRadio.setChecked(true);
  }
}
