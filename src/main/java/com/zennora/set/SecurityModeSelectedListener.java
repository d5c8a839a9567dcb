/*
 * Shows the key field and the show-key toggle only when the security spinner is off position 0,
 * which the saver sends as the open setting with modes 0 and 0. Selecting nothing changes nothing.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

final class SecurityModeSelectedListener implements AdapterView.OnItemSelectedListener {
  final SettingBasicSetting basicSetting;

  SecurityModeSelectedListener(SettingBasicSetting basicSetting) {
    this.basicSetting = basicSetting;
  }

  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    if(position == 0) {
      basicSetting.keyLayout.setVisibility(View.GONE);
      basicSetting.showKeyLayout.setVisibility(View.GONE);
    } else {
      basicSetting.keyLayout.setVisibility(View.VISIBLE);
      basicSetting.showKeyLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {
  }
}
