package com.zennora.set.advance;

import android.content.DialogInterface;
import android.view.View;

/**
 * Confirms turning the DHCP server off: the range rows are hidden.
 */
final class DhcpDisableConfirmListener
  implements DialogInterface.OnClickListener
{
  final SetDHCPLayout layout;

  DhcpDisableConfirmListener(SetDHCPLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.layout.startIpRow.setVisibility(View.GONE);
    this.layout.endIpRow.setVisibility(View.GONE);
    this.layout.leaseTimeRow.setVisibility(View.GONE);
  }
}
