package style2;

import android.content.Context;

import com.sydalia.ui.LoadingDialog;

/**
 * A message is loaded: closes the wait dialog and shows it, in the caller's list when the caller
 * is the notification page.
 */
final class MessageLoadedRunnable implements Runnable
{
	final NotificationItem loaded;
	final Object caller;
	final Context context;

	MessageLoadedRunnable(NotificationItem loaded, Object caller, Context context)
	{
		this.loaded = loaded;
		this.caller = caller;
		this.context = context;
	}

	@Override
	public void run()
	{
		LoadingDialog.dismiss();
		if (loaded == null)
			return;
		if (caller instanceof NotifactionLayout)
			new NewMessageInListTask(context, loaded, (NotifactionLayout) caller).run();
		else
			new NewMessageTask(context, loaded).run();
	}
}
