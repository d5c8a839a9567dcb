/*
 * A dialog button listener that starts saving the basic settings through the setting's
 * saveSettings, whichever button id it receives.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class ResetOnClickListener implements DialogInterface.OnClickListener {
  final SettingBasicSetting basicSetting;

  ResetOnClickListener(SettingBasicSetting basicSetting) {
    this.basicSetting = basicSetting;
  }

  public final void onClick(DialogInterface dialog, int id) {           
    basicSetting.saveSettings();
  }
}
