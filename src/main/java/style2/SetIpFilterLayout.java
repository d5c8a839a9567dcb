/*
 * Shows an IP filter settings screen: an enable checkbox, a description, an editable IP list, a
 * hidden hint and a right-aligned APPLY button. The constructor starts LoadIpFilterTask on a
 * background thread behind a wait dialog. showIpFilter refills the shared ipList from scanned <ip>
 * elements and sets the checkbox and list visibility from the enabled flag. validateAndApply
 * checks every entry in ipList and starts ApplyIpFilterTask only when all of them pass.
 */
package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.widget.AppContext;
import com.zennora.set.EditableListView;
import com.zennora.set.ItemType;

import java.util.ArrayList;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SetIpFilterLayout extends MTSCmnLayout_WithScroll implements ReloadListener
{
	LinearLayout container;
	CheckBox enableCheckBox;
	EditableListView ipListView;
	ArrayList ipList;
	int checkBoxTextSize = 15;
	
	public SetIpFilterLayout(Context context)
	{
		super(context);
		
		int padding = AppUtils.dpToPx(getContext(), 10);
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		container.setPadding(padding, padding, padding, padding);
		container.setLayoutParams(params);
		addView(container);
		
		// Must run before the hint and button are added, so that the checkbox, tip and list appear
		// above them. It also creates ipList and ipListView, which showIpFilter and
		// validateAndApply rely on.
		buildViews();
		
		TextView hint = new TextView(getContext());
		hint.setTextSize(13);
		hint.setTextColor(Color.BLACK);
		hint.setText("Please clear the file cache on your browser setting after click 'APPLY' button.For details,see the IP Filter introduction in the Help file.");
		// GONE, so the hint takes no space.
		hint.setVisibility(View.GONE);
		
		container.addView(hint);
		
		LinearLayout button = new LinearLayout(getContext());
		AppUtils.setFullWidthWrap(button);
		button.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		
		TextView applyButton = AppContext.createButton(getContext());
		applyButton.setText("APPLY");
		AppUtils.setWrapContent(applyButton);
		button.setGravity(Gravity.RIGHT);
		button.addView(applyButton);
		container.addView(button);
		
		applyButton.setOnClickListener(new ApplyClickListener(this));
		
		// Any existing wait dialog is closed before a new one is shown for the load.
		LoadingDialog.dismiss();
		LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
		new Thread(new LoadIpFilterTask(this)).start();
	}
	
	/**
	 * Clears ipList, then appends the text of each <ip>...</ip> pair until the scanner finds none.
	 * Both branches point the list view at ipList and refresh it. An enabled value of "0" unchecks
	 * the box and hides the list; any other value checks it and shows the list. It touches views,
	 * so it needs the UI thread, and enabled must not be null.
	 */
	static void showIpFilter(SetIpFilterLayout layout, XmlScanner scanner, String enabled)
	{
		layout.ipList.clear();
		while (true)
		{
			String ip = AppUtils.scanBetween(scanner, "<ip>", "</ip>");
			if (ip == null)
			{
				break;
			}
			layout.ipList.add(ip);
		}
		if (enabled.equals("0"))
		{
			layout.enableCheckBox.setChecked(false);
			layout.ipListView.entries = layout.ipList;
			layout.ipListView.refresh();
			layout.ipListView.setVisibility(View.GONE);
		}
		else
		{
			layout.enableCheckBox.setChecked(true);
			layout.ipListView.entries = layout.ipList;
			layout.ipListView.refresh();
			layout.ipListView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Nothing to stop, since the load and apply threads are not kept.
	 */
	@Override
	public final void onClose()
	{
	}
	
	private void buildViews()
	{
		enableCheckBox = new CheckBox(getContext());
		enableCheckBox.setTextSize(checkBoxTextSize);
		enableCheckBox.setTextColor(Color.BLACK);
		enableCheckBox.setText("Enable IP Filter");

		enableCheckBox.setOnCheckedChangeListener(new EnableCheckedChangeListener(this));
		
		container.addView(enableCheckBox);
		
		TextView tip = new TextView(getContext());
		tip.setTextSize(13);
		tip.setTextColor(Color.BLACK);
		tip.setText("The function to filter IP addresses in the wireless local area network (WLAN),it can be used to restrict the user access to the specifc internet services.");
		container.addView(tip);
		
		// Starts with ten "-" placeholders, which validateAndApply accepts as empty slots.
		ipList = new ArrayList();
		for (int i = 0; i < 10; i++)
		{
			ipList.add("-");
		}
		ipListView = new EditableListView(getContext(), ipList, ItemType.IP);
		
		container.addView(ipListView);
	}
	
	@Override
	public final void setupActionBar(ActionBar actionBar)
	{
		actionBar.setTitle("IP Filter");
	}
	
	/**
	 * An entry passes if it is "-", empty, or accepted by AppUtils.isValidIp. The first failing
	 * entry ends the scan, shows a toast and sends nothing. For example, with entries "-", "" and
	 * "abc", the first two always pass, and "abc" passes only if isValidIp accepts it.
	 */
	public final void validateAndApply()
	{
		boolean valid = true;
		
		String item;
		for (int i = 0; i < ipList.size(); i++)
		{
			item = (String)ipList.get(i);
			if (!AppUtils.isValidIp(item)
				&& !item.equals("-")
				&& !item.isEmpty())
			{
				valid = false;
				break;
			}
		}

		if (valid)
		{
			LoadingDialog.show(getContext(), getContext().getString(R.string.please_wait));
			new Thread(new ApplyIpFilterTask(this)).start();
		}
		else 
		{
			Toast.makeText(getContext(), "Please Input Valid IP Address!", Toast.LENGTH_SHORT).show();
		}
	}

}
