package style2;

import com.http.Http;
import com.sydalia.ui.MainActivity;

/**
 * Deletes one message on the device (sms_del.xml, id=...).
 */
final class SmsDeleteRunnable implements Runnable
{
	final NotificationItem item;

	SmsDeleteRunnable(NotificationItem item)
	{
		this.item = item;
	}

	@Override
	public void run()
	{
		Http.request(MainActivity.getBaseUrl() + "sms_del.xml", "id=" + item.id);
	}
}
