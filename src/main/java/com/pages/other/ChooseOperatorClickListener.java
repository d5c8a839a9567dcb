/*
 * Click handler for one operator row: records the row and asks the page to apply state 7.
 */
package com.pages.other;

import android.view.View;

final class ChooseOperatorClickListener implements View.OnClickListener
{
  ChooseOperatorClickListener(final OperatorListAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(final View view) {
    // PostActionTask reads this same index through helper.getItem(currentState) for action 7.
    adapter.operators.currentState = this.position;
    adapter.operators.applyState(7);
  }

  final OperatorListAdapter adapter;
  private final int position;
}
