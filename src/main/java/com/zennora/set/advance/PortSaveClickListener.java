/*
 * Button click handler that forwards each click to the port filter layout's submit method.
 */
package com.zennora.set.advance;

import android.view.View;

final class PortSaveClickListener implements View.OnClickListener {
   final SetPortFilterLayout layout;

   PortSaveClickListener(SetPortFilterLayout layout) {
      this.layout = layout;
   }

   public final void onClick(View view) {
      this.layout.submit();
   }
}
