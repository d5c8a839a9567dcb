/*
 * Button click handler that forwards each click to the PIN layout's submit method.
 */
package com.zennora.set.advance;

import android.view.View;

final class PinClickListener implements View.OnClickListener {
   final SetPinLayout layout;

   PinClickListener(SetPinLayout layout) {
      this.layout = layout;
   }

   public final void onClick(View view) {
      this.layout.submit();
   }
}
