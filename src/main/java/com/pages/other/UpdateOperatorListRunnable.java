/*
 * Puts a freshly parsed operator list into the operators page, creating its adapter the first
 * time.
 */
package com.pages.other;

import java.util.ArrayList;
import java.util.Map;

final class UpdateOperatorListRunnable implements Runnable
{
  UpdateOperatorListRunnable(final PostActionTask task, final ArrayList<Map<String, String>> items) {
    this.postTask = task;
    this.operatorList = items;
  }

  public final void run() {
    // The first list creates the adapter and attaches it to operatorList. Later lists only replace
    // the adapter's rows.
    if (postTask.operators.helper != null) {
      postTask.operators.helper.setItems(this.operatorList);
    } else {
      postTask.operators.helper = new OperatorListAdapter(postTask.operators, this.operatorList);
      postTask.operators.operatorList.setAdapter(postTask.operators.helper);
    }

    // Runs in both branches, so the list view redraws after a first attach or a replacement.
    postTask.operators.helper.notifyDataSetChanged();
  }

  private final ArrayList<Map<String, String>> operatorList;
  final PostActionTask postTask;
}
