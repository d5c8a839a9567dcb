package com.zennora.set.advance;

import android.view.View;

final class IpFilterApplyClickListener implements View.OnClickListener {
   final SetIpFilterLayout layout;

   IpFilterApplyClickListener(SetIpFilterLayout layout) {
      this.layout = layout;
   }

   public final void onClick(View view) {
      this.layout.apply();
   }
}
