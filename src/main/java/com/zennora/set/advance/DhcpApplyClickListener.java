/*
 * Forwards any click it receives to apply on the SetDHCPLayout given at construction.
 */
package com.zennora.set.advance;

import android.view.View;

final class DhcpApplyClickListener
  implements View.OnClickListener
{
  final SetDHCPLayout layout;

  DhcpApplyClickListener(SetDHCPLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void onClick(View view) {
    this.layout.apply();
  }
}
