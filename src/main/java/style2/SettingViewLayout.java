/*
 * Shows a vertical settings menu inside a scrolling layout: each entry is an ActionButton, and 1dp
 * dark gray dividers separate neighbouring entries. The view itself handles every click. onClick
 * matches the clicked view by identity against the stored button fields and opens the matching
 * layout by its package-qualified class name.
 */
package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ActionButton;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.app.AppContext;

public class SettingViewLayout extends MTSCmnLayout_WithScroll implements View.OnClickListener //
{
	LinearLayout menuLayout;
	ActionButton quickSettingsItem, wifiItem, networkItem, natItem, pendingItem, systemItem, storageItem, macFilterItem, ipFilterItem, urlFilterItem, portForwardItem;
	public static int itemColor = 0x80d70100;

	public SettingViewLayout(Context context) {
		super(context);

		int padding = AppUtils.dpToPx(context, 5);
		menuLayout = new LinearLayout(context);
		menuLayout.setPadding(padding, padding, padding, padding);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		addView(menuLayout);

		quickSettingsItem = addMenuItem("Quick Settings");
		addDivider();
		wifiItem = addMenuItem("Wi-Fi Settings");
		addDivider();
		networkItem = addMenuItem("Network Settings");
		addDivider();
		natItem = addMenuItem("NAT Settings");
		addDivider();
		systemItem = addMenuItem("System Settings");
		addDivider();
		storageItem = addMenuItem("Storage Settings");
		addDivider();
		macFilterItem = addMenuItem("MAC Filter");
		addDivider();
		ipFilterItem = addMenuItem("IP Filter");
		addDivider();
		urlFilterItem = addMenuItem("URL Filter");
		addDivider();
		portForwardItem = addMenuItem("Port Forward");
	}

	@Override
	public final void setupActionBar(ActionBar actionBar) {
		actionBar.setTitle("SETTING");
	}

	/**
	 * Returns the button so onClick can find it by reference equality; 10dp padding above and
	 * below sets the row height.
	 */
	private ActionButton addMenuItem(String text) {
		ActionButton textView = new ActionButton(getContext(), 0, itemColor);
		textView.setGravity(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);
		textView.setTextSize(15);
		textView.setTextColor(Color.BLACK);
		textView.setText(text);
		int dpToPx = AppUtils.dpToPx(getContext(), 10);
		textView.setPadding(0, dpToPx, 0, dpToPx);
		textView.setOnClickListener(this);
		menuLayout.addView(textView);
		return textView;
	}

	private void addDivider() {
		OccupyView div = new OccupyView(getContext());
		// The 1dp height is set twice, once as the OccupyView's own height and once as its
		// LinearLayout height.
		div.setOccupyHeight(AppUtils.dpToPx(getContext(), 1));
		AppUtils.setLinearHeight(div, AppUtils.dpToPx(getContext(), 1));
		div.setBackgroundColor(Color.DKGRAY);
		menuLayout.addView(div);
	}

	@Override
	public void onClick(View v) {
		// Each string is the package-qualified name of a layout class in style2, as with this
		// package's SettingStorageSetting, so renaming a class means updating its string here.
		if (v == quickSettingsItem) {
			AppContext.openLayout("style2.SettingBasicSetting",getContext());
		} else if (v == wifiItem) {
			AppContext.openLayout("style2.SettingWifiSetting",getContext());
		} else if (v == networkItem) {
			AppContext.openLayout("style2.SettingNetworkLayout",getContext());
		} else if (v == natItem) {
			AppContext.openLayout("style2.SettingNATLayout",getContext());
		} else if (v == pendingItem) {
		} else if (v == systemItem) {
			AppContext.openLayout("style2.SettingAdminSetting",getContext());
		} else if (v == storageItem) {
			AppContext.openLayout("style2.SettingStorageSetting",getContext());
		} else if (v == macFilterItem) {
			AppContext.openLayout("style2.SettingMacFilterSetting",getContext());
		} else if (v == ipFilterItem) {
			AppContext.openLayout("style2.SetIpFilterLayout",getContext());
		} else if (v == urlFilterItem) {
			AppContext.openLayout("style2.SetURLFilterLayout",getContext());
		} else if (v == portForwardItem) {
			AppContext.openLayout("style2.SetPortForwardLayout",getContext());
		}

	}
}
