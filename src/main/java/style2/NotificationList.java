/*
 * A ListView of notification rows backed by an ActivityHost adapter, plus a static parser that
 * turns an XML message listing into NotificationItem objects. The list measures itself at an
 * unbounded height, and refresh tells the adapter that its data changed.
 */
package style2;

import android.content.Context;
import android.widget.ListView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.XmlScanner;

import java.util.ArrayList;

public class NotificationList extends ListView
{
	ActivityHost adapter;
	
	public NotificationList(Context context)
	{
		super(context);
		adapter = new ActivityHost(this);
		setAdapter(adapter);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Measure with an effectively unlimited height so every row is laid out
		int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits that MeasureSpec
		// leaves below its two mode bits.
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
	
	public ArrayList items = new ArrayList();
	
	public final void refresh()
	{
		adapter.notifyDataSetChanged();
	}
	
	static int itemTextColor = 0xff000000;
	static int itemBackgroundColor = 0xff505050;
	static int itemTextSize = 13;
	
	/**
	 * Reads records in order through one XmlScanner, and each record needs sms_src, sms_body,
	 * sms_time, sms_status and sms_id in that order. A missing tag or a source of "-" ends parsing
	 * and drops the partial record. Indexes count from 1, so the third record gets index 3.
	 */
	public static void parseMessages(ArrayList list, String content, int group)
	{
		XmlScanner scanner = new XmlScanner();
		scanner.text = content;
		
		int index = 0;
		
		String number;
		String body;
		String time;
		String id;
		String status;
		
		while (true)
		{
			index++;
			number = AppUtils.scanTagContent(scanner, "sms_src");
			if (number == null || number.equals("-"))
			{
				return;
			}
			body = AppUtils.scanTagContent(scanner, "sms_body");
			if (body == null)
			{
				return;
			}
			time = AppUtils.scanTagContent(scanner, "sms_time");
			if (time == null)
			{
				return;
			}
			status = AppUtils.scanTagContent(scanner, "sms_status");
			if (status == null)
			{
				return;
			}
			id = AppUtils.scanTagContent(scanner, "sms_id");
			if (id == null)
			{
				return;
			}
			
			NotificationItem message = new NotificationItem();
			message.body = body;
			message.id = id;
			message.source = number;
			message.status = status;
			message.time = time;
			message.index = index;
			message.group = group;
			list.add(message);
		}
	}
}
