/*
 * Applies the same subnet-prefix rule as DhcpEndIpWatcher to the DHCP start-address field, using
 * the layout's startIpLoaded flag to skip the echo of its own setText. The net effect is that a
 * start address the user edits keeps the server address's first three parts.
 */
package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

final class DhcpStartIpWatcher
  implements TextWatcher
{
  final SetDHCPLayout layout;

  DhcpStartIpWatcher(SetDHCPLayout layout)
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

  // Keeps the start address in the same subnet as the server address
  @Override
  public final void afterTextChanged(Editable editable) {
    // Set only just before this watcher calls setText, so a true value marks the re-entrant call;
    // it is cleared here.
    if (this.layout.startIpLoaded) {
      this.layout.startIpLoaded = false;
      return;
    }

    String serverIp = this.layout.ipAddressInput.getText().toString();
    String fieldIp = editable.toString();
    int serverParts = serverIp.split("\\.").length;
    int fieldParts = fieldIp.split("\\.").length;

    if (fieldParts < serverParts) {
      if ((serverParts != 4) || (fieldParts >= 4))
        return;
      int prefixEnd = serverIp.lastIndexOf(".") + 1;
      if (prefixEnd <= serverIp.length()) {
        String prefix = serverIp.substring(0, prefixEnd);
        if (!prefix.equals(fieldIp)) {
          this.layout.startIpLoaded = true;
          this.layout.startIpInput.setText(prefix);
        }
      }
      return;
    }

    if ((serverParts == 4) && (fieldParts == 4)) {
      int serverPrefixEnd = serverIp.lastIndexOf(".") + 1;
      int fieldPrefixEnd = fieldIp.lastIndexOf(".") + 1;

      String serverPrefix = serverIp.substring(0, serverPrefixEnd);
      String fieldPrefix = fieldIp.substring(0, fieldPrefixEnd);

      if (!serverPrefix.equals(fieldPrefix)) {
        this.layout.startIpLoaded = true;
        this.layout.startIpInput.setText(serverPrefix);
        return;
      }
    } else if (serverParts == 3) {
      // A server text with 3 parts, such as "10.0.0.", is copied into the field. Server texts with
      // fewer parts, or more than 4, change nothing here.
      this.layout.startIpLoaded = true;
      this.layout.startIpInput.setText(serverIp);
    }
  }
}
