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

  DhcpIpAddressWatcher(SetDHCPLayout paramSetDHCPLayout)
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

  @Override
  public final void afterTextChanged(Editable paramEditable) {
    // Raised by showDhcpSettings before the loaded address is set: the loaded range is kept.
    if (this.layout.ipAndMaskLoaded) {
      this.layout.ipAndMaskLoaded = false;
      return;
    }

    String str1 = paramEditable.toString();
    if (str1.split("\\.").length != 4) {
      return;
    }
    String str2 = str1.substring(0, str1.lastIndexOf(".") + 1);

    String str3 = moveToSubnet(this.layout.startIpInput, str2);
    if (str3 != null) {
      this.layout.startIpLoaded = true;
      this.layout.startIpInput.setText(str3);
    }
    String str4 = moveToSubnet(this.layout.endIpInput, str2);
    if (str4 != null) {
      this.layout.endIpLoaded = true;
      this.layout.endIpInput.setText(str4);
    }
  }

  // The field's address under the new prefix, or null when it is already there.
  private static String moveToSubnet(EditText paramEditText, String paramString)
  {
    String str1 = paramEditText.getText().toString();
    String str2 = str1.substring(str1.lastIndexOf(".") + 1);
    String str3 = paramString + (str1.split("\\.").length == 4 ? str2 : "");
    if (str3.equals(str1)) {
      return null;
    }
    return str3;
  }
}
