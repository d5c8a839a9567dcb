/*
 * Finishes the activity that hosts the PIN layout; the layout's context must be an Activity, or
 * the cast throws.
 */
package com.zennora.set.advance;

import android.app.Activity;

final class FinishActivityRunnable implements Runnable {
   final SetPinLayout layout;

   FinishActivityRunnable(SetPinLayout layout) {
      this.layout = layout;
   }

   public final void run() {
      ((Activity)this.layout.getContext()).finish();
   }
}
