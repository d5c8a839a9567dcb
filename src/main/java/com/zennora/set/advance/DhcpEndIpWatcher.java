/*
 * Watches the DHCP end-address field and rewrites it so that its first three dotted parts match
 * the server address field. Each rewrite goes through setText, which calls this watcher again. The
 * layout's endIpLoaded flag marks that echo so it is skipped instead of checked again.
 */
package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

final class DhcpEndIpWatcher
  implements TextWatcher
{
  final SetDHCPLayout layout;

  DhcpEndIpWatcher(SetDHCPLayout layout)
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

  // Keeps the end address in the same subnet as the server address
  @Override
  public final void afterTextChanged(Editable editable) {
    // The flag was set just before this watcher's own setText, so this call is the echo of that
    // edit. Clearing the flag lets the next user edit be checked.
    if (this.layout.endIpLoaded) {
      this.layout.endIpLoaded = false;
      return;
    }

    String serverIp = this.layout.ipAddressInput.getText().toString();
    String fieldIp = editable.toString();
    // split drops trailing empty strings, so "10.0.0." counts as 3 parts and an empty field counts
    // as 1.
    int serverParts = serverIp.split("\\.").length;
    int fieldParts = fieldIp.split("\\.").length;

    if (fieldParts < serverParts) {
      if ((serverParts != 4) || (fieldParts >= 4))
        return;
      int prefixEnd = serverIp.lastIndexOf(".") + 1;
      if (prefixEnd <= serverIp.length()) {
        String prefix = serverIp.substring(0, prefixEnd);
        if (!prefix.equals(fieldIp)) {
          this.layout.endIpLoaded = true;
          this.layout.endIpInput.setText(prefix);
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
        this.layout.endIpLoaded = true;
        this.layout.endIpInput.setText(serverPrefix);
        return;
      }
    } else if (serverParts == 3) {
      // A three-part server text such as "10.0.0." is copied whole into a field that has at least
      // as many parts.
      this.layout.endIpLoaded = true;
      this.layout.endIpInput.setText(serverIp);
    }
  }
}
