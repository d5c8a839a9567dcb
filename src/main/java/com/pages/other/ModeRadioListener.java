/*
 * Maps a change in the mode radio group to an option index, passed to
 * PageNetworkOperators.onOptionSelected.
 */
package com.pages.other;

import android.widget.RadioGroup;

final class ModeRadioListener implements RadioGroup.OnCheckedChangeListener
{
  ModeRadioListener(final PageNetworkOperators owner) {
    this.operators = owner;
  }

  public final void onCheckedChanged(final RadioGroup group, final int id) {
    int index;
    // The first mode radio gives 2 and the second gives 3. Any other id, such as a cleared group,
    // gives -1.
    if (this.operators.operatorRadio1.getId() == id) {
      index = 2;
    } else if (this.operators.operatorRadio2.getId() == id) {
      index = 3;
    } else {
      index = -1;
    }

    this.operators.onOptionSelected(index);
  }

  final PageNetworkOperators operators;
}
