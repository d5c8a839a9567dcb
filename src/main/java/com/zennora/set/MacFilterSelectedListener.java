/*
 * Reacts to the MAC filter mode spinner. Position 0 hides the MAC panel and its help text; any
 * other position shows both and reloads the panel from the setting's macAddresses list.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class MacFilterSelectedListener implements AdapterView.OnItemSelectedListener {
  final SettingMacFilterSetting macFilterSetting;

  MacFilterSelectedListener(SettingMacFilterSetting macFilterSetting) {
    this.macFilterSetting = macFilterSetting;
  }

  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    if(position == 0) {
      macFilterSetting.macPanel.setVisibility(View.GONE);
      macFilterSetting.helpText.setVisibility(View.GONE);
    } else {
      macFilterSetting.macPanel.setVisibility(View.VISIBLE);
      MacFilterPanel macPanel = macFilterSetting.macPanel;
      ArrayList macAddresses = macFilterSetting.macAddresses;
      macPanel.setMacList(macAddresses);
      macFilterSetting.macPanel.refresh();
      macFilterSetting.helpText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Leaves the panel and help text as they were.
   */
  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {
  }
}
