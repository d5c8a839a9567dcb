package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the DHCP start-address field and resets its first three octets to match the server
 * address.
 */
final class DhcpStartIpWatcher
  implements TextWatcher
{
  final SetDHCPLayout layout;

  DhcpStartIpWatcher(SetDHCPLayout paramSetDHCPLayout)
  {
    this.layout = paramSetDHCPLayout;
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
  }

  // Keeps the start address in the same subnet as the server address
  @Override
  public final void afterTextChanged(Editable paramEditable) {
    // The flag is set just before this watcher's own setText. That skips the callback once, so the
    // rewrite does not trigger itself again.
    if (this.layout.startIpLoaded) {
      this.layout.startIpLoaded = false;
      return;
    }

    String str1 = this.layout.ipAddressInput.getText().toString();
    String str2 = paramEditable.toString();
    int i = str1.split("\\.").length;
    int j = str2.split("\\.").length;

    if (j < i) {
      if ((i != 4) || (j >= 4))
        return;
      int k = str1.lastIndexOf(".") + 1;
      if (k <= str1.length()) {
        String str3 = str1.substring(0, k);
        if (!str3.equals(str2)) {
          this.layout.startIpLoaded = true;
          this.layout.startIpInput.setText(str3);
        }
      }
      return;
    }

    if ((i == 4) && (j == 4)) {
      int m = str1.lastIndexOf(".") + 1;
      int n = str2.lastIndexOf(".") + 1;

      String str4 = str1.substring(0, m);
      String str5 = str2.substring(0, n);

      if (!str4.equals(str5)) {
        this.layout.startIpLoaded = true;
        this.layout.startIpInput.setText(str4);
        return;
      }
    } else if (i == 3) {
      this.layout.startIpLoaded = true;
      this.layout.startIpInput.setText(str1);
    }
  }
}
