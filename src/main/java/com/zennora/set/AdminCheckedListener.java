/*
 * Shows or masks the admin password field as its check box toggles, passing the new checked state
 * straight to AppUtils.setPasswordVisible for the setting's passwordInput.
 */
package com.zennora.set;

import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

final class AdminCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SettingAdminSetting setting;

  AdminCheckedListener(SettingAdminSetting adminSetting) {
    this.setting = adminSetting;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton,
      boolean isChecked) {
    AppUtils.setPasswordVisible(setting.passwordInput, isChecked);
  }
}
