/*
 * Feeds the scan result list. The row count comes from the list's shared items. Each row is a
 * ScanResultRowView, reused when the recycled view has that type, and filled with a ScanResult's
 * SSID, MAC, channel and signal.
 */
package com.zennora.set.advance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class ScanResultAdapter extends BaseAdapter 
{
	final ScanResultListView list;//从外面传入的列表框

    public ScanResultAdapter(ScanResultListView listView) 
    {
		this.list = listView;
	}

    @Override
	public final int getCount() 
    { //返回列表的行数
		return list.items.size();
	}

    @Override
	public final Object getItem(int position) 
	{
		return null;
	}

    @Override
	public final long getItemId(int position) 
	{
		return 0;
	}

    @Override
	public final View getView(int position,View convertView,ViewGroup viewGroup) 
	{
		// android 自带代码参数 if(convertView==null) then 生成
		// android 自带代码参数 if(convertView == 非自定义行?) then 生成
		View view = null;
		if (convertView == null) {
			view = new ScanResultRowView(this.list, this.list.getContext());
		} else if (!(convertView instanceof ScanResultRowView)) {
			view = new ScanResultRowView(this.list, this.list.getContext());
		} else
			view = convertView;
		// Every item must be a ScanResult; any other type fails this cast.
		ScanResult scanResult = (ScanResult) this.list.items.get(position);
		ScanResultRowView streamRowView = (ScanResultRowView) view;
		
		streamRowView.titleView.setText(scanResult.ssid);
		streamRowView.macView.setText("MAC:" + scanResult.mac);
		// Channel and signal are appended as they are, so a channel of 6 shows as Channel:6.
		streamRowView.channelView.setText("Channel:" + scanResult.channel);
		streamRowView.signalView.setText("Signal:" + scanResult.signal);
		
		return view;
	}
}
