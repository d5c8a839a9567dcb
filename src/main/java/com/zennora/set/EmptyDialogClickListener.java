/*
 * A dialog button listener whose onClick is empty, so the button triggers nothing in the settings
 * screen.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  final SettingBasicSetting basicSetting;

  EmptyDialogClickListener(SettingBasicSetting basicSetting) {
    this.basicSetting = basicSetting;
  }

  public final void onClick(DialogInterface dialog, int id) {           
  }
}
