package zallaVel;

import android.widget.ImageView;

import com.sydalia.ui.AppUtils;

/**
 * Sets a tile icon from the assets, by MetroIcon ordinal. The view's size is not needed: the
 * image is set as decoded and the layout scales it.
 */
public final class IconLoader {
	private static final String DIR = "res/smartfren_haier/";
	private static final String[] PATHS = { "Personal change small.png", "connection.png", "status.png", "icon_about.png",
			"wifi_disk chang.png", "icon_fota.png", "setting.png", "icon_plus.png", "icon_more.png", "icon_config_tool.png",
			"icon_configure.png", "icon_firewall.png", "icon_camera.png", "icon_wan_camera.png", "icon_http_share.png",
			"icon_uim.png", "icon_wps_config.png", "icon_wps.png", "icon_mysmartfren.png", "icon_web_rtc.png" };

	private IconLoader() {
	}

	public static void setIcon(ImageView view, int icon) {
		// A missing asset leaves the view empty instead of failing the tile.
		try {
			view.setImageDrawable(AppUtils.loadAssetDrawable(view.getContext(), DIR + PATHS[icon]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
