package com.zennora.set.advance;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.theme.AppContext;

/**
 * Scrollable list of port-forward entries under a header in the theme colour. Rows come from items
 * through PortFilterAdapter.
 */
public final class PortForwardList extends ListView
{
  public ArrayList items;
  LinearLayout headerLayout;
  TextView headerText;
  PortFilterAdapter adapter;
  static int counter = 0;

  public PortForwardList(Context paramContext, ArrayList paramArrayList) {
    super(paramContext);
    AppUtils.dpToPx(getContext(), 2.0F);
    this.headerText = new TextView(getContext());
    this.headerText.setTextSize(13.0F);
    this.headerText.setText("Portfoward List:include config name, mac address, local port and WAN port");
    AppUtils.setFullWidthWrap(this.headerText);
    this.headerText.setTextColor(-1);
    this.headerText.setBackgroundColor(AppContext.getThemeColor(getContext()));

    AppContext.styleList(this);

    int i = AppUtils.dpToPx(getContext(), 5.0F);
    setPadding(i, i, i, i);

    this.headerLayout = new LinearLayout(getContext());
    this.headerLayout.addView(this.headerText);

    // Keeps the caller's list itself, so changes the caller makes appear after refresh().
    this.items = paramArrayList;

    setFooterDividersEnabled(true);

    this.adapter = new PortFilterAdapter(this);

    // On older Android versions a header must be added before setAdapter, otherwise the call
    // throws.
    addHeaderView(this.headerLayout);

    setAdapter(this.adapter);
  }

  public final void refresh() {
    this.adapter.notifyDataSetChanged();
  }

  // Measure with an unbounded height so the list shows all rows inside a scroll view
  @Override
  public final void onMeasure(int paramInt1, int paramInt2) {
    // 536870911 is the largest size a MeasureSpec can hold (2^29 - 1), and -2147483648 is AT_MOST.
    super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(536870911, -2147483648));
  }
}
