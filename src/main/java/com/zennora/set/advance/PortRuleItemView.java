package com.zennora.set.advance;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

/**
 * Row of the port-forward rule list: bold config name, then the MAC row and the local/WAN port
 * row.
 */
final class PortRuleItemView extends LinearLayout {
   TextView titleView;
   TextView macView;
   TextView localPortView;
   TextView wanPortView;
   LinearLayout macRow;
   LinearLayout portRow;
   final PortForwardList list;

   PortRuleItemView(PortForwardList list, Context context) {
      super(context);
      this.list = list;
      setOrientation(VERTICAL);

      this.titleView = new TextView(context);
      this.titleView.setTextSize(17.0F);
      this.titleView.setTextColor(Color.BLACK);
      this.titleView.getPaint().setFakeBoldText(true);
      addView(this.titleView);

      this.macRow = new LinearLayout(context);
      AppUtils.setFullWidthWrap(this.macRow);
      addView(this.macRow);
      this.macView = new TextView(context);
      this.macView.setTextSize(13.0F);
      this.macView.setTextColor(Color.BLACK);
      this.macRow.addView(this.macView);

      this.portRow = new LinearLayout(context);
      AppUtils.setFullWidthWrap(this.portRow);
      addView(this.portRow);
      this.localPortView = new TextView(context);
      this.localPortView.setTextSize(13.0F);
      this.localPortView.setTextColor(Color.BLACK);
      this.portRow.addView(this.localPortView);
      this.wanPortView = new TextView(context);
      this.wanPortView.setTextSize(13.0F);
      this.wanPortView.setTextColor(Color.BLACK);
      this.wanPortView.setPadding(AppUtils.dpToPx(context, 10), 0, 0, 0);
      this.portRow.addView(this.wanPortView);
   }
}
