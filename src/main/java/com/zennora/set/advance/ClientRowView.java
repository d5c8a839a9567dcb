/*
 * Builds a two-line row for one client: a bold comment line above a smaller detail line. The first
 * row built computes a text size that fits a sample MAC line into the screen width minus 20 dp. It
 * caches that size on the owning list, so later rows reuse it.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.common.RowFactory;

public final class ClientRowView extends LinearLayout
{
	public TextView titleView; //用于显示备注
	public TextView detailView;//用于显示mac地址和速率
	public LinearLayout bodyLayout;//放置小字区域属性用
	final ClientListView owner;

    public ClientRowView(ClientListView listView, Context context) {
        super(context);
        this.owner = listView;
        // This runs once per list, because textSize stays zero only until this block sets it.
        if (listView.textSize == 0) {
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            listView.textSize = RowFactory.computeTextSize(getContext(), 13, widthPixels - AppUtils.dpToPx(getContext(), 20), "-Mac-Address:DD-DD-DD-DD-DD-DD  Tx Rate:Auto");
        }
        
		setOrientation(VERTICAL);  //纵向排列
		AppUtils.dpToPx(getContext(), 10);
		
		LinearLayout clientline_layout = new LinearLayout(context); //设置本item内部的布局，横排
		AppUtils.setFullWidthWrap(clientline_layout);
		addView(clientline_layout);
		
		titleView = new TextView(context);//第一行放备注
		// The title is 4 sp larger than the detail text; a cached size of 12 gives a 16 sp title
		// and 12 sp detail.
		titleView.setTextSize(listView.textSize + 4);
		titleView.setTextColor(Color.BLACK);
		titleView.getPaint().setFakeBoldText(true);
		clientline_layout.addView(titleView);
		
		LinearLayout linearLayout = new LinearLayout(context);
		bodyLayout = linearLayout;
		AppUtils.setFullWidthWrap(linearLayout);
		addView(linearLayout);
		
		detailView = new TextView(context);//第二行放 "Mac Address:{mac地址}   Tx Rate:Auto"
		detailView.setTextSize(listView.textSize);
		detailView.setTextColor(Color.BLACK);
		linearLayout.addView(this.detailView);
    }

}
