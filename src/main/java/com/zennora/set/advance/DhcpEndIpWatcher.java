package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Same rules as DhcpStartIpWatcher, applied to the end-address field.
 */
final class DhcpEndIpWatcher
  implements TextWatcher
{
  final SetDHCPLayout layout;

  DhcpEndIpWatcher(SetDHCPLayout paramSetDHCPLayout)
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

  // Keeps the end address in the same subnet as the server address
  @Override
  public final void afterTextChanged(Editable paramEditable) {
    // Skips the single callback caused by this watcher's own setText.
    if (this.layout.endIpLoaded) {
      this.layout.endIpLoaded = false;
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
          this.layout.endIpLoaded = true;
          this.layout.endIpInput.setText(str3);
        }
      }
      return;
    }

    // If both addresses are full but their first three octets differ, the end address is reset to
    // the server's prefix.
    if ((i == 4) && (j == 4)) {
      int m = str1.lastIndexOf(".") + 1;
      int n = str2.lastIndexOf(".") + 1;

      String str4 = str1.substring(0, m);
      String str5 = str2.substring(0, n);

      if (!str4.equals(str5)) {
        this.layout.endIpLoaded = true;
        this.layout.endIpInput.setText(str4);
        return;
      }
    } else if (i == 3) {
      this.layout.endIpLoaded = true;
      this.layout.endIpInput.setText(str1);
    }
  }
}
