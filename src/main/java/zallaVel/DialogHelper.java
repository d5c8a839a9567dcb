/*
 * Builds help texts and add-component dialogs for menu tiles. getDescription maps a MetroItemType
 * ordinal to fixed English text. The two show methods build the same layout in code: a vertical
 * LinearLayout with the smart_light_red background, a bold centered message, and two full-width
 * buttons. They differ only in what the add button does. showConfirmDialog dismisses before
 * calling a click listener, while showRunnableDialog runs a Runnable before dismissing. Cancel in
 * both only dismisses, and setCancelable(true) also lets the back key close the dialog.
 */
package zallaVel;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ActionButton;
import com.sydalia.ui.app.AppContext;

import net.miStudy.fexplorer.ltegsmartfren.R;

public final class DialogHelper {
	
	/**
	 * Compares id against ordinals, so reordering MetroItemType changes which text a stored id
	 * gets. None, Default, more, wps_pin, special_wifi_usrs, sms, network_setting, web_rtc and any
	 * out-of-range id fall through to the empty string. Example: id 13 is http_share and gets the
	 * remote SD card text; id 7 (more) returns "".
	 */
	public static String getDescription(final int id){
		String content = "";
		if (id == MetroItemType.http_share.ordinal()) {
			content = "This function is used to access the sd card of your device remotely." 
					+"It is only available when Storage Mode is internet storage,"
					+"and your device and cellphone is in the same network segment.";
		}
		else if (id == MetroItemType.wifi_camera.ordinal()) {
			content = "The function would take a photo and upload it to \"WIFI Photos\" of SD Card automically."
					+"If operation fails, the photo would be stored in the cache.";
		}
		else if (id == MetroItemType.internet_camera.ordinal()) {
			content = "The function would take a photo and upload it to \"WIFI Photos\" of SD Card automically."
					+"If operation fails, the photo would be stored in the cache."
					+"This function is only available when Storage Mode is internet storage,"
					+"and your device and cellphone is in the same network segment.";
		}
		else if (id == MetroItemType.wps_pbc.ordinal()) {
			content = "This function would start WPS PBC immediately to help others to connect to your device."
					+"Please make sure the WPS is enabled."
					+"You can find more in \"SETTING->Advanced SETTING->WPS.\"";
		}
		else if (id == MetroItemType.quick_setting.ordinal()) {
			content = "This shortcut is like that you click \"SETTING\" in main page, and then click \"Quick Setting\".";
		}
		else if (id == MetroItemType.advance_setting.ordinal()) {
			content = "This shortcut is like that you click \"SETTING\" in main page, and then click \"Advanced Setting\".";
		}
		else if (id == MetroItemType.mac_filter_setting.ordinal()) {
			content = "This shortcut is like that you click \"SETTING\" in main page, and then click \"Advanced Setting\",then click \"MAC Filter\".";
		}
		else if (id == MetroItemType.pin_page.ordinal()) {
			content = "This shortcut is like that you click \"SETTING\" in main page, and then click \"Advanced Setting\",then click \"PIN Setting\".";
		}
		else if (id == MetroItemType.wps_setting_page.ordinal()) {
			content = "This shortcut is like that you click \"SETTING\" in main page, and then click \"Advanced Setting\",then click \"WPS\".";
		}
		else if (id == MetroItemType.Loginout.ordinal()) {
			content = "Management for login and logout.";
		}
		else if (id == MetroItemType.Status.ordinal()) {
			content = "STATUS";
		}
		else if (id == MetroItemType.Connection.ordinal()) {
			content = "CONNECTION";
		}
		else if (id == MetroItemType.wifi_disk.ordinal()) {
			content = "WIFI DISK";
		}
		else if (id == MetroItemType.setting.ordinal()) {
			content = "All settings of the device";
		}
		else if (id == MetroItemType.quick_my_smartfren.ordinal()) {
			content = "User can see their account information, purchasing data package and etc through the MY SMARTFREN Web service.";
		}
		else if (id == MetroItemType.fota.ordinal()) {
			content = "Check for updates, and Upgrade your device.";
		}
		else if (id == MetroItemType.about.ordinal()) {
			content = "The basic information of your device.";
		}
		return content;
	}
	
	/**
	 * Shows the message with an add button and a cancel button. Tapping add dismisses the dialog
	 * and then forwards the click to l, with the add button as the view. It creates views, so call
	 * it on the UI thread.
	 */
	public static void showConfirmDialog(final Context context, final String description, final View.OnClickListener l){
		// Created before any content so the button listeners can hold a reference to it; the
		// layout is attached just before show.
		AlertDialog dlg = new AlertDialog.Builder(context).setCancelable(true).create();
		// Despite the variable name, this is 10 dp converted to pixels, used as text padding and
		// as button margins.
		int sp5 = AppUtils.dpToPx(context, 10.0F);
		LinearLayout ll = new LinearLayout(context);
		ll.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		TextView content = new TextView(context);
		AppUtils.setFullWidthWrap(content);
		content.setGravity(Gravity.CENTER);
		content.getPaint().setFakeBoldText(true);
		content.setTextSize(17);
		content.setTextColor(Color.BLACK);
		content.setPadding(sp5, sp5, sp5, sp5);
		content.setText(description);
		String confirmText = "Add this component";
		ActionButton btn_confirm = AppContext.createActionButton(context);
		// setFullWidthWrap returns the LinearLayout.LayoutParams it applied, which are then
		// adjusted here.
		LinearLayout.LayoutParams lp = AppUtils.setFullWidthWrap(btn_confirm);
		// Side and bottom margins but no top margin, so stacked buttons are spaced by the bottom
		// margin alone.
		lp.setMargins(sp5, 0, sp5, sp5);
		btn_confirm.setLayoutParams(lp);
		btn_confirm.setText(confirmText);
		btn_confirm.setTextSize(13);
		// The dismiss comes first, so l runs with the dialog already closing.
		btn_confirm.setOnClickListener(new DismissThenDelegateListener(dlg, l));
		ActionButton btn_cancel = AppContext.createActionButton(context);
		lp = AppUtils.setFullWidthWrap(btn_cancel);
		lp.setMargins(sp5, 0, sp5, sp5);
		String cancelText = "Cancel";
		btn_cancel.setText(cancelText);
		btn_cancel.setTextSize(13);
		btn_cancel.setOnClickListener(new DismissListener(dlg));
		// Insertion order fixes the vertical order: message, add, cancel.
		ll.addView(content);
		ll.addView(btn_confirm);
		ll.addView(btn_cancel);
		dlg.setView(ll);
		dlg.show();
	}
	
	/**
	 * Builds the same layout as showConfirmDialog, but the add button runs runnable on the UI
	 * thread first and dismisses afterwards. The dialog therefore stays open while runnable works,
	 * and an exception from it skips the dismiss.
	 */
	public static void showRunnableDialog(final Context context, final String description, final Runnable runnable){
		AlertDialog dlg = new AlertDialog.Builder(context).setCancelable(true).create();
		int sp5 = AppUtils.dpToPx(context, 10.0F);
		LinearLayout ll = new LinearLayout(context);
		ll.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		TextView content = new TextView(context);
		AppUtils.setFullWidthWrap(content);
		content.setGravity(Gravity.CENTER);
		content.getPaint().setFakeBoldText(true);
		content.setTextSize(17);
		content.setTextColor(Color.BLACK);
		content.setPadding(sp5, sp5, sp5, sp5);
		content.setText(description);
		String confirmText = "Add this component";
		ActionButton btn_confirm = AppContext.createActionButton(context);
		LinearLayout.LayoutParams lp = AppUtils.setFullWidthWrap(btn_confirm);
		lp.setMargins(sp5, 0, sp5, sp5);
		btn_confirm.setLayoutParams(lp);
		btn_confirm.setText(confirmText);
		btn_confirm.setTextSize(13);
		btn_confirm.setOnClickListener(new RunThenDismissListener(runnable, dlg));
		ActionButton btn_cancel = AppContext.createActionButton(context);
		lp = AppUtils.setFullWidthWrap(btn_cancel);
		lp.setMargins(sp5, 0, sp5, sp5);
		String cancelText = "Cancel";
		btn_cancel.setText(cancelText);
		btn_cancel.setTextSize(13);
		btn_cancel.setOnClickListener(new DismissListener(dlg));
		ll.addView(content);
		ll.addView(btn_confirm);
		ll.addView(btn_cancel);
		dlg.setView(ll);
		dlg.show();
	}
}
