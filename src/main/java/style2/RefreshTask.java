package style2;

import com.sydalia.ui.LoadingDialog;

/**
 * On the UI thread: redraws the list, shows the message count in the header, closes the wait
 * dialog.
 */
final class RefreshTask implements Runnable
{
	final NotifactionLayout layout;

	RefreshTask(NotifactionLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void run()
	{
		layout.notificationList.refresh();
		layout.headerView.setText("Messages:" + layout.notificationList.items.size());
		LoadingDialog.dismiss();
	}
}
