package com.zennora.set.advance;

import android.view.View;

final class PortForwardApplyListener implements View.OnClickListener {
   final SetPortForwardLayout layout;

   PortForwardApplyListener(SetPortForwardLayout layout) {
      this.layout = layout;
   }

   public final void onClick(View view) {
      this.layout.submit();
   }
}
