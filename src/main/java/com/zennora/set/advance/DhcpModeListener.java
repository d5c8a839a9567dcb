package com.zennora.set.advance;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Watches the DHCP Disable/Enable choice. Disable asks first; Enable shows the range rows.
 */
final class DhcpModeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final SetDHCPLayout layout;

  DhcpModeListener(SetDHCPLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    // Raised before a check made from code (load, cancel): no question then.
    if (this.layout.dhcpLoaded) {
      this.layout.dhcpLoaded = false;
      return;
    }
    if (this.layout.disableRadio.isChecked()) {
      SetDHCPLayout.confirmDisableDhcp(this.layout);
    } else if (this.layout.enableRadio.isChecked()) {
      this.layout.startIpRow.setVisibility(View.VISIBLE);
      this.layout.endIpRow.setVisibility(View.VISIBLE);
      this.layout.leaseTimeRow.setVisibility(View.VISIBLE);
    }
  }
}
