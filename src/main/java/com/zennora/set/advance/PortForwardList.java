/*
 * A ListView that shows the port-forward entries in items beneath a themed header row of text. The
 * adapter is built from this list, so items is the data it displays, and callers must call refresh
 * after changing items so the rows redraw. onMeasure lets the list report its full content height.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.theme.AppContext;

public final class PortForwardList extends ListView
{
  /**
   * Shared with the adapter through this list. It is not copied, so changes show only after
   * refresh.
   */
  public ArrayList items;
  LinearLayout headerLayout;
  TextView headerText;
  PortFilterAdapter adapter;
  static int counter = 0;

  public PortForwardList(Context context, ArrayList items) {
    super(context);
    AppUtils.dpToPx(getContext(), 2.0F);
    this.headerText = new TextView(getContext());
    this.headerText.setTextSize(13.0F);
    this.headerText.setText("Portfoward List:include config name, mac address, local port and WAN port");
    AppUtils.setFullWidthWrap(this.headerText);
    this.headerText.setTextColor(Color.WHITE);
    this.headerText.setBackgroundColor(AppContext.getThemeColor(getContext()));

    AppContext.styleList(this);

    int padding = AppUtils.dpToPx(getContext(), 5.0F);
    setPadding(padding, padding, padding, padding);

    this.headerLayout = new LinearLayout(getContext());
    this.headerLayout.addView(this.headerText);

    this.items = items;

    setFooterDividersEnabled(true);

    this.adapter = new PortFilterAdapter(this);

    // The header is added before setAdapter, which older Android versions require for header
    // views.
    addHeaderView(this.headerLayout);

    setAdapter(this.adapter);
  }

  /**
   * Only notifies the adapter that the data changed; nothing is reloaded here.
   */
  public final void refresh() {
    this.adapter.notifyDataSetChanged();
  }

  // Measure with an unbounded height so the list shows all rows inside a scroll view
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 536870911 is the largest size a MeasureSpec can hold (2^29 - 1).
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
  }
}
