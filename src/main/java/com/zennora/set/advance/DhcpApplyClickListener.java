package com.zennora.set.advance;

import android.view.View;

/**
 * Passes APPLY clicks to the layout's apply().
 */
final class DhcpApplyClickListener
  implements View.OnClickListener
{
  final SetDHCPLayout layout;

  DhcpApplyClickListener(SetDHCPLayout paramSetDHCPLayout)
  {
    this.layout = paramSetDHCPLayout;
  }

  @Override
  public final void onClick(View paramView) {
    this.layout.apply();
  }
}
