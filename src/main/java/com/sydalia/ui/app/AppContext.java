package com.sydalia.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.sydalia.ui.Main.ActionButton;
import com.sydalia.ui.Main.CommonActNewActionBarWay;
import com.sydalia.ui.Main.MetroButton;

import java.util.ArrayList;

/**
 * The app's one context: the device model, the open activities, starting activities and the
 * themed buttons. The AppContext classes of the other packages (config, core, widget, theme,
 * style) and StyleManager extend this class, so they share its state.
 */
public class AppContext {
	public static DeviceModel deviceModel = DeviceModel.HAIER_SMARTFREN_METRO;
	public static DeviceModel currentModel = DeviceModel.HAIER_SMARTFREN_METRO;
	/** accept any Wi-Fi access point as the device's */
	public static boolean skipWifiCheck = false;
	/** demo mode: the device counts as online without a request */
	public static boolean offline = false;

	static final int THEME_COLOR = 0xFFD70100;

	static AppContext instance;
	final ArrayList<Activity> activities = new ArrayList<Activity>();

	protected AppContext() {
	}

	public static synchronized AppContext getInstance() {
		if (instance == null)
			instance = new AppContext();
		return instance;
	}

	public static AppContext getLauncher() {
		return getInstance();
	}

	public static AppContext getNavigator() {
		return getInstance();
	}

	public final void addActivity(Activity activity) {
		if (!activities.contains(activity))
			activities.add(activity);
	}

	public final void register(Activity activity) {
		addActivity(activity);
	}

	public final void onActivityCreate(Activity activity) {
		addActivity(activity);
	}

	public final void removeActivity(Context activity) {
		activities.remove(activity);
	}

	public final void onActivityFinish(Activity activity) {
		removeActivity(activity);
	}

	public final void startActivity(Context context, Intent intent) {
		context.startActivity(intent);
	}

	public final void startActivity(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	public final void startActivityForResult(Context context, Intent intent, int requestCode) {
		if (context instanceof Activity)
			((Activity) context).startActivityForResult(intent, requestCode);
		else
			context.startActivity(intent);
	}

	public final void startForResult(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	public final void launchForResult(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	public final void launch(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}

	public final void open(Context context, Intent intent) {
		context.startActivity(intent);
	}

	public static void launch(Context context, Intent intent) {
		context.startActivity(intent);
	}

	public static void beforeLaunch() {
	}

	/**
	 * Opens the page view of the given class under the ActionBar host.
	 */
	public static void openLayout(String className, Context context) {
		CommonActNewActionBarWay.launch(className, context);
	}

	public static MetroButton createButton(Context context) {
		return new MetroButton(context);
	}

	public static ActionButton createActionButton(Context context) {
		return new ActionButton(context);
	}

	public static int getThemeColor(Context context) {
		return THEME_COLOR;
	}

	/** page background: the host activity's background shows through */
	public static void applyBackground(View view) {
		view.setBackgroundColor(Color.TRANSPARENT);
	}

	/** list look: thin theme-coloured dividers over a transparent background */
	public static void applyListStyle(ListView listView) {
		listView.setDivider(new ColorDrawable(THEME_COLOR));
		listView.setDividerHeight(1);
		listView.setCacheColorHint(Color.TRANSPARENT);
	}
}
