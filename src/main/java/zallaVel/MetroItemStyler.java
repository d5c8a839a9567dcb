/*
 * Holds a tile's title, hint and icon views and restyles them from a MetroItemType ordinal.
 * applyState records the ordinal in state, picks the icon through IconLoader, sets title and hint
 * text, and records which MetroItemAction applies. The three view fields must be assigned before
 * applyState is called, since most branches write to all of them.
 */
package zallaVel;

import android.widget.ImageView;
import android.widget.TextView;

public final class MetroItemStyler {
	public TextView title;
	public TextView hint;
	public ImageView icon;
	/**
	 * The last ordinal passed to applyState, stored even when no branch matches it.
	 */
	int state;
	/**
	 * Left unchanged for None, wps_pin, special_wifi_usrs, sms, network_setting or an out-of-range
	 * ordinal, so it keeps the previous value (null at first).
	 */
	MetroItemAction applyType;
	
	/**
	 * state is written before matching, so an unhandled ordinal still changes state while icon,
	 * texts and applyType keep their earlier values. Example: ordinal 1 (Default) gives the plus
	 * icon, the add prompt, an empty hint and action none.
	 */
	public final void applyState(final int title_id){
		this.state = title_id;
		if (title_id == MetroItemType.Default.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.plus.ordinal());
			// Default is the only branch that sets none.
			this.applyType = MetroItemAction.none;
			this.title.setText("Click to add components");
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.Loginout.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.usr.ordinal());
			// The title view's context must be a MetroMainAct, or this cast throws
			// ClassCastException. The label reflects login state only when applyState runs, so it
			// must be called again after a login or logout to change.
			MetroMainAct context = (MetroMainAct) this.title.getContext();
			this.applyType = MetroItemAction.only_remove;
			if (context.isLoggedIn()) {
				this.title.setText("Click to log out");
			}
			else {
				this.title.setText("Click to login");
			}
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.Status.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.status.ordinal());
			this.title.setText("STATUS");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.Connection.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.conn.ordinal());
			this.title.setText("CONNECTION");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.wifi_disk.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.wifidisk.ordinal());
			this.title.setText("WIFI DISK");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.setting.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.setting.ordinal());
			this.title.setText("SETTING");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.more.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.more.ordinal());
			this.title.setText("MORE");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.advance_setting.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.configTool.ordinal());
			this.title.setText("Advanced Setting");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.quick_setting.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.configure.ordinal());
			this.title.setText("Quick Setting");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.mac_filter_setting.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.firewall.ordinal());
			this.title.setText("MAC Filter");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.wifi_camera.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.camera.ordinal());
			this.title.setText("LAN Camera");
			// The two camera tiles are the only ones given has_config, and also the only ones with
			// a non-empty hint.
			this.applyType = MetroItemAction.has_config;
			this.hint.setText("Long click to view cache");
		}
		else if (title_id == MetroItemType.internet_camera.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.wan_camera.ordinal());
			this.title.setText("WAN Camera");
			this.applyType = MetroItemAction.has_config;
			this.hint.setText("Long click to config");
		}
		else if (title_id == MetroItemType.http_share.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.http_share.ordinal());
			this.title.setText("HTTP Share");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.pin_page.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.uim.ordinal());
			this.title.setText("PIN Setting");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.wps_setting_page.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.wps_config.ordinal());
			this.title.setText("WPS");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.wps_pin.ordinal()) {}
		else if (title_id == MetroItemType.wps_pbc.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.wps.ordinal());
			this.title.setText("WPS PBC");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.quick_my_smartfren.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.mysmartfren.ordinal());
			this.title.setText("MY SMARTFREN");
			this.applyType = MetroItemAction.only_remove;
			this.hint.setText("");
		}
		else if (title_id == MetroItemType.fota.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.fota.ordinal());
			this.title.setText("ONLINE UPDATE");
			this.hint.setText("");
			this.applyType = MetroItemAction.only_remove;
		}
		else if (title_id == MetroItemType.about.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.about.ordinal());
			this.title.setText("ABOUT");
			this.hint.setText("");
			this.applyType = MetroItemAction.only_remove;
		}
		else if (title_id == MetroItemType.web_rtc.ordinal()) {
			IconLoader.setIcon(this.icon, MetroIcon.web_rtc.ordinal());
			this.title.setText("WEB");
			this.hint.setText("");
			this.applyType = MetroItemAction.only_remove;
		}
	}
}
