/*
 * Copies a polled roam and mode value onto PageNetworkOperators1's radio pairs and layouts.
 * FetchStatusTask posts it through runOnUiThread, so it runs on the UI thread.
 */
package com.pages.other;

import android.view.View;

final class ApplyStatusRunnable implements Runnable
{
  ApplyStatusRunnable(final FetchStatusTask task, final String roam, final String mode) {
    this.fetchTask = task;
    this.roamValue = roam;
    this.modeValue = mode;
  }

  public final void run() {
    // Integer.valueOf throws NumberFormatException on text that is not a number. Here that would
    // escape run() on the UI thread.
    final int roamInt = Integer.valueOf(this.roamValue);
    final int modeInt = Integer.valueOf(this.modeValue);

    // Roam 0 hides centerLayout (INVISIBLE, space kept), 1 shows it; other
    // values leave the radios as they were.
    if (roamInt == 0) {
      fetchTask.operators.firstRadio.setChecked(true);
      fetchTask.operators.secondRadio.setChecked(false);
      fetchTask.operators.centerLayout.setVisibility(View.INVISIBLE);
    } else if (roamInt == 1) {
      fetchTask.operators.firstRadio.setChecked(false);
      fetchTask.operators.secondRadio.setChecked(true);
      fetchTask.operators.centerLayout.setVisibility(View.VISIBLE);
    }

    // Mode 0 checks the third radio and mode 1 checks the fourth. Any other value leaves both
    // radios as they were.
    if (modeInt == 0) {
      fetchTask.operators.thirdRadio.setChecked(true);
      fetchTask.operators.fourthRadio.setChecked(false);
    } else if (modeInt == 1) {
      fetchTask.operators.thirdRadio.setChecked(false);
      fetchTask.operators.fourthRadio.setChecked(true);
    }

    // The bottom layout and action button show only for roam 1 together with mode 1. For example,
    // roam 1 with mode 0 hides them.
    if ((roamInt == 1) && (modeInt == 1)) {
      fetchTask.operators.bottomLayout.setVisibility(View.VISIBLE);
      fetchTask.operators.actionButton.setVisibility(View.VISIBLE);
    } else {
      fetchTask.operators.bottomLayout.setVisibility(View.INVISIBLE);
      fetchTask.operators.actionButton.setVisibility(View.INVISIBLE);
    }
  }

  private final String roamValue;
  private final String modeValue;
  final FetchStatusTask fetchTask;
}
