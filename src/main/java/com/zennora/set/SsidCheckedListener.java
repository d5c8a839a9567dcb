/*
 * Shows or masks the Wi-Fi key field as its check box toggles, passing the checked state to
 * AppUtils.setPasswordVisible for the setting's keyEdit.
 */
package com.zennora.set;

import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

final class SsidCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SettingBasicSetting basicSetting;

  SsidCheckedListener(SettingBasicSetting basicSetting) {
    this.basicSetting = basicSetting;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    AppUtils.setPasswordVisible(basicSetting.keyEdit, checked);
  }
}
