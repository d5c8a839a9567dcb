package style2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

/**
 * Adapter of the notification list: one row per message, "source  time" over the body.
 */
final class ActivityHost extends BaseAdapter
{
	final NotificationList list;

	ActivityHost(NotificationList list)
	{
		this.list = list;
	}

	@Override
	public int getCount()
	{
		return list.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(list.getContext());
		int padding = AppUtils.dpToPx(list.getContext(), 5);
		row.setPadding(padding, padding, padding, padding);
		row.setTextColor(NotificationList.itemTextColor);
		row.setTextSize(NotificationList.itemTextSize);
		NotificationItem item = (NotificationItem) list.items.get(position);
		row.setText(item.source + "  " + item.time + "\n" + item.body);
		return row;
	}
}
