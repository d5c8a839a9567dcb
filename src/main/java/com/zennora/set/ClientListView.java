/*
 * A list of connected clients topped by a fixed white header line on the panel colour, backed by a
 * ClientListAdapter that reads the public clients field on every draw. Callers swap in a new list
 * by assigning clients and then calling refresh, and onMeasure makes the list as tall as all its
 * rows.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.theme.AppContext;

import java.util.ArrayList;

public final class ClientListView extends ListView {
   public ArrayList clients;
   TextView headerView;
   LinearLayout headerContainer;
   ClientListAdapter adapter;

   public ClientListView(Context context, ArrayList clients) {
      super(context);
      AppUtils.dpToPx(this.getContext(), 2.0F);
      this.headerView = new TextView(this.getContext());
      this.headerView.setTextSize(13.0F);
      this.headerView.setText("User list:include Host Name,IP and MAC");
      AppUtils.setFullWidthWrap(this.headerView);
      this.headerView.setTextColor(Color.WHITE);
      this.headerView.setBackgroundColor(AppContext.getPanelColor(this.getContext()));
      AppContext.register(this);
      int padding = AppUtils.dpToPx(this.getContext(), 5.0F);
      this.setPadding(padding, padding, padding, padding);
      this.headerContainer = new LinearLayout(this.getContext());
      this.headerContainer.addView(this.headerView);
      this.clients = clients;
      this.setFooterDividersEnabled(true);
      this.adapter = new ClientListAdapter(this);
      this.setAdapter(this.adapter);
   }

   /**
    * The adapter reads listView.clients directly, so a list newly assigned to clients is shown
    * after this call; for example, three clients give four rows, counting the header.
    */
   public final void refresh() {
      this.adapter.notifyDataSetChanged();
   }

   /**
    * Only the height spec is replaced, so the width the parent asked for is kept.
    */
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	   // measure with an almost unlimited height so every row is shown
	   heightMeasureSpec = 536870911;
      // 536870911 is 2^29 − 1, the largest size a MeasureSpec holds. With AT_MOST the list
      // takes its full content height.
      super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(heightMeasureSpec, View.MeasureSpec.AT_MOST));
   }
}
