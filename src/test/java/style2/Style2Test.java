package style2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.SMS.SMSLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppRun;
import device.Device;

/** style2: the SMS inbox page (CommonActivity's SMSLayout) and its message parser. */
@RunWith(RobolectricTestRunner.class)
public class Style2Test {

	@Test
	public void smsInboxListsShowsAndDeletes() {
		Device d = AppRun.fresh(true);
		Activity a = AppRun.open(MacroContent.MACRO_CONTENT_SMSLayout);
		NotifactionLayout p = AppRun.find(a.getWindow().getDecorView(), NotifactionLayout.class);
		assertTrue(AppRun.until(() -> p.notificationList.items.size() == 2, 5000));
		assertEquals("Messages:2", p.headerView.getText().toString());
		assertTrue(AppRun.texts(a).contains("+6281100002  2026-12-16 10:05\nYour quota is low"));
		p.notificationList.performItemClick(null, 0, 0);
		AppRun.idle(50);
		assertTrue(AppRun.texts(a).contains("Your quota is low"));
		AppRun.click(a, "Delete");
		assertTrue(AppRun.until(() -> p.notificationList.items.size() == 1, 5000));
		assertEquals("1|+6281100001|2026-12-15 09:00|1|Welcome", d.get("sms"));
		p.onClose();
	}

	@Test
	public void messagesParseInOrderUntilDashOrMissingTag() {
		ArrayList list = new ArrayList();
		NotificationList.parseMessages(list, "<sms_src>a</sms_src><sms_body>hi</sms_body><sms_time>t1</sms_time>"
				+ "<sms_status>0</sms_status><sms_id>7</sms_id><sms_src>b</sms_src><sms_body>yo</sms_body>"
				+ "<sms_time>t2</sms_time><sms_status>1</sms_status><sms_id>8</sms_id><sms_src>-</sms_src>"
				+ "<sms_src>c</sms_src><sms_body>x</sms_body>", 3);
		assertEquals(2, list.size());
		NotificationItem second = (NotificationItem) list.get(1);
		assertEquals("b", second.source);
		assertEquals("yo", second.body);
		assertEquals("8", second.id);
		assertEquals(2, second.index);
		assertEquals(3, second.group);
		// a message missing a tag is dropped
		list.clear();
		NotificationList.parseMessages(list, "<sms_src>c</sms_src><sms_body>x</sms_body><sms_time>t</sms_time>", 0);
		assertEquals(0, list.size());
	}
}
