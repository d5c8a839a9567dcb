/*
 * Maps a change in the roam radio group to an option index, passed to
 * PageNetworkOperators.onOptionSelected.
 */
package com.pages.other;

import android.widget.RadioGroup;

final class RoamRadioListener implements RadioGroup.OnCheckedChangeListener
{
  RoamRadioListener(final PageNetworkOperators owner) {
    this.operators = owner;
  }

  public final void onCheckedChanged(final RadioGroup group, final int id) {
    int index;
    // The first roam radio gives 0 and the second gives 1. Any other id gives -1. These indices
    // share onOptionSelected with the mode listener's 2 and 3.
    if (this.operators.roamRadio1.getId() == id) {
      index = 0;
    } else if (this.operators.roamRadio2.getId() == id) {
      index = 1;
    } else {
      index = -1;
    }

    this.operators.onOptionSelected(index);
  }

  final PageNetworkOperators operators;
}
