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

  DhcpDisableConfirmListener(SetDHCPLayout paramSetDHCPLayout)
  {
    this.layout = paramSetDHCPLayout;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    this.layout.startIpRow.setVisibility(View.GONE);
    this.layout.endIpRow.setVisibility(View.GONE);
    this.layout.leaseTimeRow.setVisibility(View.GONE);
  }
}
