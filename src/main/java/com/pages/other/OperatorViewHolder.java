/*
 * Caches one operator row's name text, status text and choose button, so recycled rows skip
 * findViewById.
 */
package com.pages.other;

import android.widget.Button;
import android.widget.TextView;

final class OperatorViewHolder
{
  OperatorViewHolder(final OperatorListAdapter owner) {
    this.adapter = owner;
  }

  TextView nameView;
  TextView statusView;
  Button chooseButton;
  final OperatorListAdapter adapter;
}
