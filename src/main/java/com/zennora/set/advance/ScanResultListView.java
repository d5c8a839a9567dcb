/*
 * Shows a list of ScanResult entries. It sizes its text once, at construction, to fit a sample
 * MAC, channel and signal line into the screen width minus 50 dp. It then binds a
 * ScanResultAdapter over the shared items list.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.common.RowFactory;

import java.util.ArrayList;

public final class ScanResultListView extends ListView 
{
	static int defaultTextSize = 0;
	static int defaultPadding = 0;

    int textSize = 13;
    ArrayList items;
	public ScanResultAdapter adapter;

    public ScanResultListView(Context context, ArrayList clientinfo) {
        super(context);
        items = clientinfo;  //传入周围热点列表
        AppUtils.dpToPx(getContext(), 2);
        setFooterDividersEnabled(false); //尾部分隔线不显示
        this.textSize = RowFactory.computeTextSize(getContext(), this.textSize, getContext().getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(getContext(), 50), "MAC:DD-DD-DD-DD-DD-DD-Channel:11-Signal:11-");  //确认一下字体的大小
        adapter = new ScanResultAdapter(this);
        setAdapter(this.adapter);
    }

	/**
	 * Estimates one row's height by building row 0 with no size limit and adding the divider
	 * height, so the list must hold at least one item.
	 */
	public static int measureItemHeight(ScanResultListView listView) 
	{
		View view = listView.adapter.getView(0, null, listView);
		view.measure(0, 0);
		return view.getMeasuredHeight() + listView.getDividerHeight();
	}

}
