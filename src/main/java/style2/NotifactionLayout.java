/*
 * Builds a notification screen from a grey header text, a spacer and a NotificationList stacked in
 * a padded vertical container, with row clicks handled by NotificationItemClickListener.
 * Construction starts a NotificationWatcher thread kept in loadThread, which onClose interrupts,
 * and then calls reload to run ReloadTask on another thread behind the wait dialog. The static
 * helpers follow the same pattern of showing the wait dialog and starting a task thread. loadSms
 * fetches one message over HTTP and hands it to a task posted to the UI thread. showDeleteDialog
 * dismisses any dialog held in the shared currentDialog before showing a new one.
 */
package style2;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.http.Http;
import com.http.HttpResponse2;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ActionButton;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.widget.ButtonFactory;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class NotifactionLayout extends MTSCmnLayout_WithScroll
{
	NotificationList notificationList;
    public Thread loadThread;
	TextView headerView;
	/**
	 * Static, so it is shared by all instances; it holds the last dialog built by showDeleteDialog
	 * so that the next call can dismiss it first.
	 */
	static AlertDialog currentDialog;
	
	public NotifactionLayout(Context context)
	{
		super(context);
		
		LinearLayout container = new LinearLayout(getContext());
		AppUtils.setFullWidth(container);
		addView(container);
		container.setOrientation(LinearLayout.VERTICAL);
		
		int padding = AppUtils.dpToPx(getContext(), 5);
		container.setPadding(padding, padding, padding, padding);
		
		headerView = new TextView(getContext());
		headerView.setTextColor(Color.WHITE);
		headerView.setBackgroundColor(0xff666666);
		AppUtils.setFullWidth(headerView);
		container.addView(headerView);
		
		container.addView(new OccupyView(getContext(), 1, AppUtils.dpToPx(getContext(), 5)));
		
		notificationList = new NotificationList(context);
		AppUtils.setMatchParent(notificationList);
		container.addView(notificationList);
		
		notificationList.setOnItemClickListener(new NotificationItemClickListener(this));

        // The watcher lives for the whole screen, and the reference has to stay in loadThread
        // because onClose interrupts it through that field.
        loadThread = new Thread(new NotificationWatcher(this));
        loadThread.start();
		// Any wait dialog still open is closed before reload shows its own.
		LoadingDialog.dismiss();
		reload();
	}
	
	@Override
	public final void setupActionBar(ActionBar actionBar)
	{
		actionBar.setTitle("NOTIFICATION");
	}
	
	final void reload()
	{
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		// Each call starts a new ReloadTask thread, and nothing here stops two reloads from
		// overlapping.
		new Thread(new ReloadTask(this)).start();
	}
	
	/**
	 * Static, so it needs no layout; caller, group and index are passed unchanged to LoadTask.
	 */
	public static void startLoad(int group, int index, Context context, Object caller)
	{
		LoadingDialog.show(context, context.getString(R.string.please_wait));
		new Thread(new LoadTask(group, index, caller, context)).start();
	}
	
	/**
	 * Makes the request on the calling thread. A NotificationItem with group 0 and index 1 is
	 * built only when the response code is 0 and the src, body, time and id tags are all found.
	 * Any other outcome returns without notice.
	 */
	public static void loadSms(Context context, Object caller)
	{
		HttpResponse2 resp = Http.request(MainActivity.getBaseUrl() + "sms_show.xml", "href=0&page=0&no=1");
		if (resp.code == 0)
		{
			String content = resp.body;
			String from = AppUtils.extractTag(content, "src");
			if (from != null)
			{
				final String body = AppUtils.extractTag(content, "body");
				if (body != null)
				{
					String time = AppUtils.extractTag(content, "time");
					if (time != null)
					{
						String id = AppUtils.extractTag(content, "id");
						if (id != null)
						{
							final NotificationItem sms = new NotificationItem();
							sms.group = 0;
							sms.index = 1;
							sms.body = body;
							sms.id = id;
							sms.source = from;
							sms.time = time;
							
							// Only a NotifactionLayout caller gets NewMessageInListTask. Any other
							// caller, null included, gets NewMessageTask, and both run through
							// AppUtils.runOnUi.
							final NotifactionLayout caller2 = caller != null && caller instanceof NotifactionLayout ? (NotifactionLayout)caller : null;
							if (caller2 != null)
							{
								AppUtils.runOnUi(context, new NewMessageInListTask(context, sms, caller2));
								
							}
							else 
							{
								AppUtils.runOnUi(context, new NewMessageTask(context, sms));
								
							}
						}
					}
				}
			}
		}
		
	}

	/**
	 * When delete is null, the Delete button uses DeleteClickListener, built from the context,
	 * dialog and item; otherwise ConfirmClickListener runs the given delete. The cancel runnable
	 * goes to the Close button and, when non-null, also to the dialog's cancel listener. Because
	 * the dialog is cancelable, a back press reaches cancel as well.
	 */
	public static void showDeleteDialog(final Context context, final NotificationItem item, final Runnable delete, final Runnable cancel)
	{
		if (currentDialog != null)
		{
			currentDialog.dismiss();
		}
		final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(true).create();
		currentDialog = dialog;
		final int padding = AppUtils.dpToPx(context, 10);
		
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);
		
		LinearLayout headerView = new LinearLayout(context);
		container.addView(headerView);
		

		LinearLayout.LayoutParams info = AppUtils.setFullWidthWrap(headerView);
		info.setMargins(padding, padding, padding, padding);
		headerView.setBackgroundColor(0xff666666);
		
		TextView number = new TextView(context);
		headerView.addView(number);
		number.setTextSize(15);
		number.setTextColor(Color.WHITE);
		number.setText(item.source);
		
		TextView time = new TextView(context);
		headerView.addView(time);
		time.setTextSize(15);
		time.setTextColor(Color.WHITE);
		time.setText(item.time);
		AppUtils.setFullWidthWrap(time);
		
		time.setGravity(Gravity.RIGHT);
		
		TextView bodyView = new TextView(context);
		container.addView(bodyView);
		bodyView.setTextSize(15);
		bodyView.setTextColor(Color.BLACK);
		bodyView.setText(item.body);
		AppUtils.setFullWidthWrap(bodyView).setMargins(padding, 0, padding, padding);
		
		ActionButton delButton = ButtonFactory.createActionButton(context);
		info = AppUtils.setFullWidthWrap(delButton);
		info.setMargins(padding, 0, padding, padding);
		delButton.setLayoutParams(info);
		delButton.setText("Delete");
		delButton.setTextSize(13);
		
		if (delete == null)
		{
			delButton.setOnClickListener(new DeleteClickListener(context, dialog, item));
		}
		else 
		{
			delButton.setOnClickListener(new ConfirmClickListener(delete, dialog));
		}
		
		ActionButton closeButton = ButtonFactory.createActionButton(context);
		AppUtils.setFullWidthWrap(closeButton).setMargins(padding, 0, padding, padding);
		closeButton.setText("Close");
		closeButton.setTextSize(13);
		closeButton.setOnClickListener(new CloseClickListener(dialog, cancel));
		
		container.addView(delButton);
		container.addView(closeButton);
		
		dialog.setView(container);
		
		if (cancel != null)
		{
			dialog.setOnCancelListener(new DialogCancelListener(cancel));
		}
		
		dialog.show();
	}
	
	/**
	 * Same show-then-thread pattern as startLoad, but it is tied to a layout and uses
	 * PageLoadTask.
	 */
	static void startListLoad(NotifactionLayout layout, int group, int index)
	{
		LoadingDialog.show(layout.getContext(), layout.getContext().getString(R.string.please_wait));
		new Thread(new PageLoadTask(layout, group, index)).start();
	}
	
	static void deleteItem(NotifactionLayout layout, NotificationItem item)
	{
		// Unlike the load helpers, deletion shows no wait dialog.
		new Thread(new DeleteItemTask(layout, item)).start();
	}
	
	static void refreshOnUi(NotifactionLayout layout)
	{
		// Posts RefreshTask through the layout's context, so a worker thread can trigger a UI
		// update.
		AppUtils.runOnUi(layout.getContext(), new RefreshTask(layout));
	}
	
	@Override
	public final void onClose()
	{
		// Interrupt only signals the watcher thread, so it ends only if NotificationWatcher checks
		// for the interrupt.
		loadThread.interrupt();
	}

    @Override
    public void finalize(){
    }

}
