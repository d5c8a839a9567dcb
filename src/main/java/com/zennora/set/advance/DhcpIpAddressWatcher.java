package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the DHCP server address and moves the start and end addresses into its subnet: their
 * first three octets follow the server address, their last octet is kept.
 */
final class DhcpIpAddressWatcher
  implements TextWatcher
{
  final SetDHCPLayout layout;

  DhcpIpAddressWatcher(SetDHCPLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    // Raised by showDhcpSettings before the loaded address is set: the loaded range is kept.
    if (this.layout.ipAndMaskLoaded) {
      this.layout.ipAndMaskLoaded = false;
      return;
    }

    String serverIp = editable.toString();
    if (serverIp.split("\\.").length != 4) {
      return;
    }
    String prefix = serverIp.substring(0, serverIp.lastIndexOf(".") + 1);

    String newStart = moveToSubnet(this.layout.startIpInput, prefix);
    if (newStart != null) {
      this.layout.startIpLoaded = true;
      this.layout.startIpInput.setText(newStart);
    }
    String newEnd = moveToSubnet(this.layout.endIpInput, prefix);
    if (newEnd != null) {
      this.layout.endIpLoaded = true;
      this.layout.endIpInput.setText(newEnd);
    }
  }

  // The field's address under the new prefix, or null when it is already there.
  private static String moveToSubnet(EditText field, String prefix)
  {
    String current = field.getText().toString();
    String lastOctet = current.substring(current.lastIndexOf(".") + 1);
    String moved = prefix + (current.split("\\.").length == 4 ? lastOctet : "");
    if (moved.equals(current)) {
      return null;
    }
    return moved;
  }
}
