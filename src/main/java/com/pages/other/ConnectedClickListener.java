/*
 * Handles a click that either explains the current connection or asks the page to apply state 5.
 */
package com.pages.other;

import android.app.AlertDialog;
import android.view.View;

import zallaVel.MetroMainAct;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class ConnectedClickListener implements View.OnClickListener
{
  ConnectedClickListener(final PageNetworkOperators1 owner) {
    this.operators = owner;
  }

  public final void onClick(final View view) {
    // While MetroMainAct.connected is true, only an OK dialog is shown and no state change is
    // requested.
    if (MetroMainAct.connected) {
      final String message = this.operators.context.getResources().getString(R.string.network_operators_connected_str);

      new AlertDialog.Builder(this.operators.context).setTitle("Setting").setMessage(message).setPositiveButton("OK", null).show();
    } else {
      this.operators.applyState(0x5);
    }
  }

  final PageNetworkOperators1 operators;
}
