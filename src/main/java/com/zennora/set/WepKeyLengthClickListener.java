/*
 * Checks the key length before confirming the basic settings. When the cached security mode is
 * "1", only 5 or 13 characters pass, so a 10-character key gives a toast and stops. Otherwise
 * validateAndConfirm runs.
 */
package com.zennora.set;

import android.view.View;
import android.widget.Toast;

final class WepKeyLengthClickListener implements View.OnClickListener {
  final SettingBasicSetting basicSetting;

  WepKeyLengthClickListener(SettingBasicSetting basicSetting) {
    this.basicSetting = basicSetting;
  }

  public final void onClick(View v) {
    // Requires BasicSettingsCache.secMode to be set, since equals is called on it.
    if(BasicSettingsCache.secMode.equals("1")) {
      int wepKeyLength = basicSetting.keyEdit.getText().length();
      if(wepKeyLength != 5 && wepKeyLength != 13) {
        Toast.makeText(basicSetting.getContext(), "KEY WEP length must be 5 or 13", Toast.LENGTH_LONG).show();
        return;
      }
    }
    basicSetting.validateAndConfirm();
  }
}
