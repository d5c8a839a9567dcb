package style2;

/**
 * One message of the notification (SMS) list.
 */
final class NotificationItem
{
	String body;
	String id;
	String source;
	String status;
	String time;
	int index;
	int group;
}
