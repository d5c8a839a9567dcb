/*
 * Applies a successful settings post to PageNetworkOperators1's radios, layouts or operator list,
 * keyed by the same action codes PostActionTask sent.
 */
package com.pages.other;

import android.util.Log;
import android.view.View;

import java.util.HashMap;

final class PostResultRunnable implements Runnable
{
  PostResultRunnable(final PostActionTask task, final int value) {
    this.postTask = task;
    this.action = value;
  }

  public final void run() {
    Log.d("AC", "操作成功 \n-valueInt = " + this.action);

    if (this.action == 1) {
      postTask.operators.firstRadio.setChecked(true);
      postTask.operators.secondRadio.setChecked(false);
      postTask.operators.centerLayout.setVisibility(View.INVISIBLE);
      postTask.operators.bottomLayout.setVisibility(View.INVISIBLE);
      postTask.operators.actionButton.setVisibility(View.INVISIBLE);
    } else if (this.action == 2) {
      postTask.operators.firstRadio.setChecked(false);
      postTask.operators.secondRadio.setChecked(true);
      postTask.operators.centerLayout.setVisibility(View.VISIBLE);
      if (postTask.operators.fourthRadio.isChecked()) {
        postTask.operators.bottomLayout.setVisibility(View.VISIBLE);
        postTask.operators.actionButton.setVisibility(View.VISIBLE);
      }
    } else if (this.action == 3) {
      postTask.operators.thirdRadio.setChecked(true);
      postTask.operators.fourthRadio.setChecked(false);
      postTask.operators.bottomLayout.setVisibility(View.INVISIBLE);
      postTask.operators.actionButton.setVisibility(View.INVISIBLE);
    } else if (this.action == 4) {
      postTask.operators.thirdRadio.setChecked(false);
      postTask.operators.fourthRadio.setChecked(true);
      postTask.operators.bottomLayout.setVisibility(View.VISIBLE);
      postTask.operators.actionButton.setVisibility(View.VISIBLE);
    } else if (this.action == 5) {
      postTask.operators.applyState(6);
    } else if (this.action == 7) {
      // currentState is still the position that ChooseOperatorClickListener stored for this
      // registration.
      final HashMap<String, String> item = (HashMap<String, String>)postTask.operators.helper.getItem(postTask.operators.currentState);
      // The operator registered before is no longer registered.
      for (java.util.Map<String, String> other : postTask.operators.helper.items) {
        if ("1".equals(other.get("choose"))) {
          other.put("status", "Available");
          other.put("choose", "0");
        }
      }
      item.put("status", "Registered");
      item.put("choose", "1");
      postTask.operators.helper.notifyDataSetChanged();
    }
  }

  private final int action;
  final PostActionTask postTask;
}
