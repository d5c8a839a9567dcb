/*
 * List adapter for the operator rows on PageNetworkOperators1. Each row is a map with name,
 * status, choose and plmn keys, built by PostActionTask. getView recycles rows through an
 * OperatorViewHolder stored in the view tag, shows name and status, and marks the row whose choose
 * value is "1". Other rows get a ChooseOperatorClickListener carrying their position. That
 * position later selects the item whose plmn is posted.
 */
package com.pages.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class OperatorListAdapter extends BaseAdapter
{
  OperatorListAdapter(final PageNetworkOperators1 owner, final ArrayList<Map<String, String>> list) {
    this.operators = owner;
    // Copies the map references into the adapter's own list, so later changes to the caller's list
    // do not change the rows.
    items.addAll(list);
  }

  /**
   * Replaces the rows. An empty list leaves the adapter empty. Callers must then call
   * notifyDataSetChanged, as UpdateOperatorListRunnable does.
   */
  public final void setItems(final ArrayList<Map<String, String>> list) {
    items.clear();

    if (list.size() > 0) {
      items.addAll(list);
    }
  }

  public final int getCount() {
    return items.size();
  }

  public final Object getItem(final int position) {
    return items.get(position);
  }

  /**
   * The id is the position, so ids change whenever setItems reorders the data.
   */
  public final long getItemId(final int position) {
    return position;
  }

  public final View getView(final int position, View view, final ViewGroup parent) {
    final OperatorViewHolder holder;

    // A new row is inflated and its views are looked up once. A recycled row reuses the holder
    // from its tag.
    if (view == null) {
      view = LayoutInflater.from(this.operators.context).inflate(R.layout.page_network_operators_lv, null);
      holder = new OperatorViewHolder(this);
      holder.nameView = (TextView)view.findViewById(R.id.tv1);
      holder.statusView = (TextView)view.findViewById(R.id.tv2);
      holder.chooseButton = (Button)view.findViewById(R.id.btn);
      view.setTag(holder);
    } else {
      holder = ((OperatorViewHolder)view.getTag());
    }

    final String name = items.get(position).get("name");
    final String status = items.get(position).get("status");
    final String choose = items.get(position).get("choose");

    holder.nameView.setText(name);
    holder.statusView.setText(status);

    // choose must hold an integer string. A map without a choose entry would make Integer.valueOf
    // throw here.
    final int intChoose = Integer.valueOf(choose).intValue();

    // The registered row gets no click listener, so only the other rows can start a registration.
    // The listener is reset on every bind, because recycled views keep the previous row's
    // listener.
    if (intChoose == 1) {
      holder.chooseButton.setBackgroundResource(R.drawable.grid_check_on);
      holder.chooseButton.setOnClickListener(null);
    } else {
      holder.chooseButton.setBackgroundResource(R.drawable.bg_cbx);
      holder.chooseButton.setOnClickListener(new ChooseOperatorClickListener(this, position));
    }

    return view;
  }

  ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
  final PageNetworkOperators1 operators;
}
