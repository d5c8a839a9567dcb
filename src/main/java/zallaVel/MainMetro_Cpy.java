/*
 * Builds a two-column grid of colored tiles that fills its parent. The left column holds the
 * login, connection, status and about tiles, with fixed-height spacers between them. The right
 * column holds the wifi disk, online update and setting tiles. Tile sizes come from the screen's
 * display metrics at construction, with a mix of fixed heights and layout weights sharing the
 * space that is left. Every tile routes clicks to onClick, which forwards an item ordinal to the
 * hosting MetroMainAct, so the context passed in must be that activity. Callers update the login
 * label through setLoginState or setLoggedIn, and blank the dynamic labels with clearStatus, which
 * also forces the next login update to redraw.
 */
package zallaVel;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.app.DeviceModel;

public class MainMetro_Cpy extends LinearLayout implements
		View.OnClickListener {

	// object
	LinearLayout leftColumn;
	LinearLayout rightColumn;

	/**
	 * Tile references are kept so onClick can tell which tile was tapped by comparing view
	 * identity.
	 */
	MetroCard loginTile;
	TextView loginLabel;
	/**
	 * Starts at 255, which is neither 0 nor 1, so the first setLoginState call with either value
	 * always counts as a change and writes the label; until then the login label is empty.
	 */
	int loginState = 0xff;

	MetroCard connectionTile;
	TextView connectionLabel;
	TextView connectionSubLabel;

	MetroCard statusTile;
	TextView statusLabel;

	MetroCard moreTile;
	MetroCard onlineUpdateTile;
	MetroCard aboutTile;
	
	MetroCard wifiDiskTile;
	TextView wifiDiskLabel;
	
	TextView onlineUpdateLabel;
	
	MetroCard settingTile;
	TextView settingLabel;

	// color
	public static int colorWifiDiskStart = 0xfff58b3d;
	public static int colorWifiDiskEnd = 0xff9b5623;

	/**
	 * Each Start/End pair is handed to a MetroCard as its two color arguments; all are opaque ARGB
	 * values.
	 */
	public static int colorConnectionStart = 0xff2c3d4d;
	public static int colorConnectionEnd = 0xff1c2732;

	public static int colorStatusStart = 0xff807f84;
	public static int colorSettingStart = 0xff5d5d5f;

	public static int colorUserStart = 0xffc3232f;
	public static int colorUserEnd = 0xffa3242e;

	public static int colorFotaStart = 0xfff37b3f;
	public static int colorFotaEnd = 0xfff75a0c;

	public static int colorAboutStart = 0xff54b450;
	public static int colorAboutEnd = 0xff37a532;

	
	// text
	public static final String[] statusDescriptions = new String[] {
			"static ip disconnected", "static ip connected",
			"dhcp client disconnected", "dhcp client connected",
			"pppoe disconnected", "pppoe connected", "modem initializing",
			"modem dialing", "modem disconnected", "modem connected" };

	/**
	 * Statusdescriptions follows the order of this table: it holds a disconnected/connected pair
	 * for each of the first three types at indices 2k and 2k+1 (PPPoE is k=2, so indices 4 and 5),
	 * then four modem states at indices 6 to 9.
	 */
	public static final String[] connectionTypes = new String[] { "Static IP",
			"DHCP Client", "PPPoE", "Mobile Network" };

	/**
	 * Three switch states, where index 2 stands for a switch that is absent.
	 */
	public static final String[] switchStates = new String[] { "Off", "On",
			"Not exist" };

	/**
	 * Builds the left column, then the right one; within each column the order of addView calls is
	 * the top-to-bottom order on screen.
	 */
	public MainMetro_Cpy(Context context) {
		super(context);
		// These statics are shared by every instance and by other classes. For one device model
		// they are overwritten before any tile is created, so every tile built below, and any
		// later reader such as SideTipLayout_Camera's background, uses the replaced colors. The
		// online update and about colors are left as declared.
		if (AppContext.deviceModel == DeviceModel.COMMON1_HAIER_SMART) {
			colorWifiDiskStart = 0xff517d8a;
			colorWifiDiskEnd = 0xff406a7a;

			colorConnectionStart = 0xff00796b;
			colorConnectionEnd = 0xff00685c;

			colorStatusStart = 0xff608d7b;
			colorSettingStart = 0xff507c6a;

			colorUserStart = 0xff388e3a;
			colorUserEnd = 0xff277c2a;
		}
		
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		this.setOrientation(HORIZONTAL);

		DisplayMetrics dm_left = this.getContext().getResources()
				.getDisplayMetrics();
		// Tile widths are computed from two thirds of the screen width. Example: on a
		// 1080-pixel-wide screen widthPixels is 720, and with 6 dp equal to 18 px each tile width
		// is (720 - 54) / 2 = 333.
		int widthPixels = dm_left.widthPixels * 2 / 3;
		int heightPixels = dm_left.heightPixels;
		int padding = AppUtils.dpToPx(this.getContext(), 6);
		// Filled in by the login block and used only as that tile's height.
		float verticalGap = 0;

		//
		// left part
		//
		this.leftColumn = new LinearLayout(this.getContext());
		leftColumn.setOrientation(VERTICAL);
		// Zero width with weight 0.5 on both columns splits the horizontal space equally between
		// left and right; the 3 dp inner margin on each column forms the gap between them.
		LinearLayout.LayoutParams param_left = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 0.5f);
		param_left.setMargins(padding, padding,
				AppUtils.dpToPx(this.getContext(), 3), padding);
		leftColumn.setLayoutParams(param_left);

		//
		// user
		//
		{
			DisplayMetrics displayMetrics = this.getContext().getResources()
					.getDisplayMetrics();

			int widthPixel = displayMetrics.widthPixels;
			int heightPixel = displayMetrics.heightPixels;

			int padding_right = AppUtils.dpToPx(this.getContext(), 6);

			MetroCard col_main_col1 = new MetroCard(this.getContext(),
					colorUserStart, colorUserEnd);
			col_main_col1.setGravity(Gravity.CENTER);
			col_main_col1.setOrientation(LinearLayout.VERTICAL);
			col_main_col1.setOnClickListener(this);

			// icon size scales with the screen width
			int iconSize_route = (int) (widthPixel * 326 / 2048 * MetroMainAct
					.getFitScale());

			{
				ImageView loginImageView = new ImageView(this.getContext());
				// IconLoader receives the MetroIcon ordinal, so the icon shown depends on that
				// enum's declaration order.
				IconLoader.setIcon(loginImageView, MetroIcon.usr.ordinal());
				loginImageView.setLayoutParams(new LayoutParams(iconSize_route,
						iconSize_route));

				col_main_col1.addView(loginImageView);
			}

			{
				// The only text on the login tile; it stays empty until setLoginState writes one
				// of its two prompts.
				this.loginLabel = new TextView(this.getContext());

				styleLabel(this.loginLabel);

				col_main_col1.addView(this.loginLabel);
			}

			this.loginTile = col_main_col1;

			// Continuing the 333-pixel example, height is 222 and verticalGap is 222 * 3 / 2 =
			// 333. The login tile is therefore a fixed block of about 333 by 333 pixels, and it is
			// the only fixed-height tile in this column.
			int width = (widthPixels - padding * 3) / 2;
			int height = width * 2 / 3;
			verticalGap = height * 3 / 2;
			LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
					width, (int) (verticalGap));
			col_main_col1.setLayoutParams(list_param);

			leftColumn.addView(col_main_col1);

		}

		{
			// OccupyView spacers of height padding separate the tiles vertically; the same pattern
			// repeats between neighbouring tiles in both columns.
			OccupyView view = new OccupyView(this.getContext());

			LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
					(widthPixels - padding * 3) / 2, padding);

			view.setLayoutParams(list_param);

			this.leftColumn.addView(view);
		}

		//
		// connection
		//
		{
			DisplayMetrics displayMetrics = this.getContext().getResources()
					.getDisplayMetrics();

			int widthPixel = displayMetrics.widthPixels;
			int heightPixel = displayMetrics.heightPixels;

			// Integer division runs before the fit scale is applied: 1080 * 326 / 2048 gives 171
			// (truncated from 171.9), which is then multiplied by MetroMainAct.getFitScale() and
			// truncated again.
			int iconSize_route = (int) (widthPixel * 326 / 2048 * MetroMainAct
					.getFitScale());

			int padding_top = AppUtils.dpToPx(this.getContext(), 6);

			MetroCard col_main_col2 = new MetroCard(this.getContext(),
					colorConnectionStart, colorConnectionEnd);
			col_main_col2.setGravity(Gravity.CENTER);
			col_main_col2.setOrientation(LinearLayout.VERTICAL);
			col_main_col2.setOnClickListener(this);

			ImageView connImageView = new ImageView(this.getContext());
			IconLoader.setIcon(connImageView, MetroIcon.conn.ordinal());
			connImageView.setLayoutParams(new LayoutParams(iconSize_route,
					iconSize_route));

			col_main_col2.addView(connImageView);

			{
				TextView label = new TextView(this.getContext());

				label.setText("CONNECTION");

				styleLabel(label);

				col_main_col2.addView(label);
			}

			{
				// Both connection detail labels start empty and GONE; no method of this class
				// makes them visible, and clearStatus only resets their text.
				this.connectionLabel = new TextView(this.getContext());
				this.connectionLabel.setText("");
				styleLabel(this.connectionLabel);

				col_main_col2.addView(this.connectionLabel);
			}
			{
				this.connectionSubLabel = new TextView(this.getContext());
				this.connectionSubLabel.setText("");
				styleLabel(this.connectionSubLabel);

				col_main_col2.addView(this.connectionSubLabel);
			}

			this.connectionLabel.setVisibility(View.GONE);
			this.connectionSubLabel.setVisibility(View.GONE);

			this.connectionTile = col_main_col2;

			// Height 0 with weight 0.5 lets the connection, status and about tiles share the left
			// column's leftover height equally, a third each, once the login tile and three
			// spacers are measured.
			int width = (widthPixels - padding * 3) / 2;
			int height = 0;
			LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
					width, height, 0.5f);
			col_main_col2.setLayoutParams(list_param);

			this.leftColumn.addView(col_main_col2);
		}

		{
			OccupyView view = new OccupyView(this.getContext());

			LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
					(widthPixels - padding * 3) / 2, padding);

			view.setLayoutParams(list_param);

			this.leftColumn.addView(view);
		}

		//
		// status
		//
		{
			DisplayMetrics displayMetrics = this.getContext().getResources()
					.getDisplayMetrics();

			int widthPixel = displayMetrics.widthPixels;
			int heightPixel = displayMetrics.heightPixels;

			int padding_top = AppUtils.dpToPx(this.getContext(), 6);

			int iconSize_route = (int) (widthPixel * 326 / 2048 * MetroMainAct
					.getFitScale());

			MetroCard col_main_col3 = new MetroCard(this.getContext(),
					colorStatusStart, colorConnectionEnd);
			col_main_col3.setGravity(Gravity.CENTER);
			col_main_col3.setOrientation(LinearLayout.VERTICAL);
			col_main_col3.setOnClickListener(this);

			ImageView statusImageView = new ImageView(this.getContext());
			IconLoader.setIcon(statusImageView, MetroIcon.status.ordinal());
			statusImageView.setLayoutParams(new LayoutParams(iconSize_route,
					iconSize_route));

			col_main_col3.addView(statusImageView);

			{
				TextView label = new TextView(this.getContext());

				label.setText("STATUS");

				styleLabel(label);

				col_main_col3.addView(label);
			}

			{
				this.statusLabel = new TextView(this.getContext());
				this.statusLabel.setText("");
				styleLabel(this.statusLabel);

				col_main_col3.addView(this.statusLabel);
			}

			// Starts hidden; clearStatus empties its text but leaves its visibility unchanged.
			this.statusLabel.setVisibility(View.GONE);

			this.statusTile = col_main_col3;

			int width = (widthPixels - padding * 3) / 2;
			int height = 0;
			LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
					width, height, 0.5f);
			col_main_col3.setLayoutParams(list_param);

			this.leftColumn.addView(col_main_col3);
		}

		{
			OccupyView view = new OccupyView(this.getContext());

			LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
					(widthPixels - padding * 3) / 2, padding);

			view.setLayoutParams(list_param);

			this.leftColumn.addView(view);
		}

		//
		// about
		//
		{
			DisplayMetrics displayMetrics = this.getContext().getResources()
					.getDisplayMetrics();

			int widthPixel = displayMetrics.widthPixels;
			int heightPixel = displayMetrics.heightPixels;

			int iconSize_route = (int) (widthPixel * 326 / 2048 * MetroMainAct
					.getFitScale());

			MetroCard col_main_col5 = new MetroCard(this.getContext(),
					colorAboutStart, colorAboutEnd);
			col_main_col5.setGravity(Gravity.CENTER);
			col_main_col5.setOrientation(LinearLayout.VERTICAL);

			col_main_col5.setOnClickListener(this);

			ImageView Imageview5 = new ImageView(this.getContext());
			IconLoader.setIcon(Imageview5, MetroIcon.about.ordinal());
			Imageview5.setLayoutParams(new LayoutParams(iconSize_route,
					iconSize_route));

			col_main_col5.addView(Imageview5);
			{
				TextView label5 = new TextView(this.getContext());

				label5.setText("ABOUT");

				styleLabel(label5);

				col_main_col5.addView(label5);
			}

			// Kept only as a local, so this about detail label stays empty and hidden for the life
			// of the view.
			TextView aboutLabel = new TextView(this.getContext());
			{
				aboutLabel.setText("");

				styleLabel(aboutLabel);

				col_main_col5.addView(aboutLabel);
			}

			aboutLabel.setVisibility(View.GONE);

			this.aboutTile = col_main_col5;

			int width = (widthPixels - padding * 3) / 2;
			int height = 0;

			LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
					width, height, 0.5f);
			this.aboutTile.setLayoutParams(list_param);

			this.leftColumn.addView(this.aboutTile);
		}

		{
			// Added first, so the left column sits on the left in this horizontal layout.
			this.addView(this.leftColumn);
		}

		{
			DisplayMetrics dm_right = this.getContext().getResources()
					.getDisplayMetrics();
			// Repeats the same two-thirds width and 6 dp padding as the left side, so the right
			// tiles get the same base width.
			int widthPixels_right = dm_right.widthPixels * 2 / 3;
			int heightPixels_right = dm_right.heightPixels;
			int padding_right = AppUtils.dpToPx(this.getContext(), 6);

			//
			// right part
			//
			{
				this.rightColumn = new LinearLayout(this.getContext());
				rightColumn.setOrientation(VERTICAL);
				LinearLayout.LayoutParams param_right = new LinearLayout.LayoutParams(
						0, LayoutParams.MATCH_PARENT, 0.5f);
				param_right.setMargins(AppUtils.dpToPx(this.getContext(), 3),
						padding_right, padding_right, padding_right);
				rightColumn.setLayoutParams(param_right);
			}

			//
			// Wifi Disk
			//
			{
				DisplayMetrics displayMetrics = this.getContext()
						.getResources().getDisplayMetrics();

				int widthPixel = displayMetrics.widthPixels;
				int heightPixel = displayMetrics.heightPixels;

				int iconSize_route = (int) (widthPixel * 326 / 2048 * MetroMainAct
						.getFitScale());

				int padding_top = AppUtils.dpToPx(this.getContext(), 6);

				MetroCard col_main_col3 = new MetroCard(this.getContext(),
						colorWifiDiskStart, colorWifiDiskEnd);
				col_main_col3.setGravity(Gravity.CENTER);
				col_main_col3.setOrientation(LinearLayout.VERTICAL);
				col_main_col3.setOnClickListener(this);

				ImageView statusImageView = new ImageView(this.getContext());
				IconLoader.setIcon(statusImageView, MetroIcon.wifidisk.ordinal());
				statusImageView.setLayoutParams(new LayoutParams(
						iconSize_route, iconSize_route));
				col_main_col3.addView(statusImageView);

				{
					this.wifiDiskLabel = new TextView(this.getContext());

					this.wifiDiskLabel.setText("WIFI DISK");

					styleLabel(this.wifiDiskLabel);

					col_main_col3.addView(this.wifiDiskLabel);
				}

				this.wifiDiskTile = col_main_col3;

				// In the running example this tile is 333 wide and 333 * 3 / 2 = 499 pixels high,
				// a fixed size rather than a weighted one.
				int width = (widthPixels_right - padding_right * 3) / 2;
				int height = width * 3 / 2;
				LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
						width, height);
				col_main_col3.setLayoutParams(list_param);

				this.rightColumn.addView(col_main_col3);
			}

			{
				OccupyView view = new OccupyView(this.getContext());

				LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
						(widthPixels_right - padding_right * 3) / 2, padding_right);

				view.setLayoutParams(list_param);

				this.rightColumn.addView(view);
			}

			//
			// Online Update
			//
			{
				DisplayMetrics displayMetrics = this.getContext()
						.getResources().getDisplayMetrics();

				int widthPixel = displayMetrics.widthPixels;
				int heightPixel = displayMetrics.heightPixels;

				int padding_top = AppUtils.dpToPx(this.getContext(), 6);

				int iconSize_route = (int) (widthPixel * 326 / 2048 * MetroMainAct
						.getFitScale());

				MetroCard col_main_col3 = new MetroCard(this.getContext(),
						colorFotaStart, colorFotaEnd);
				col_main_col3.setGravity(Gravity.CENTER);
				col_main_col3.setOrientation(LinearLayout.VERTICAL);
				col_main_col3.setOnClickListener(this);

				ImageView statusImageView = new ImageView(this.getContext());
				IconLoader.setIcon(statusImageView, MetroIcon.fota.ordinal());
				statusImageView.setLayoutParams(new LayoutParams(
						iconSize_route, iconSize_route));

				col_main_col3.addView(statusImageView);

				{
					this.onlineUpdateLabel = new TextView(this.getContext());

					this.onlineUpdateLabel.setText("ONLINE UPDATE");

					styleLabel(this.onlineUpdateLabel);

					col_main_col3.addView(this.onlineUpdateLabel);
				}

				this.onlineUpdateTile = col_main_col3;

				int width = (widthPixels_right - padding_right * 3) / 2;
				// Same 499-pixel height as the wifi disk tile, but MATCH_PARENT width, so it spans
				// the whole right column.
				int height = (int) (width * 3/2);
				LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, height);

				this.onlineUpdateTile.setLayoutParams(list_param);

				this.rightColumn.addView(this.onlineUpdateTile);
			}

			{
				OccupyView view = new OccupyView(this.getContext());

				LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
						(widthPixels_right - padding_right * 3) / 2, padding_right);

				view.setLayoutParams(list_param);

				this.rightColumn.addView(view);
			}

			{
				DisplayMetrics displayMetrics = this.getContext()
						.getResources().getDisplayMetrics();

				int widthPixel = displayMetrics.widthPixels;
				int heightPixel = displayMetrics.heightPixels;

				int padding_top = AppUtils.dpToPx(this.getContext(), 6);

				int iconSize_route = (int) (widthPixel * 326 / 2048 * MetroMainAct
						.getFitScale());

				MetroCard col_main_col2 = new MetroCard(this.getContext(),
						colorUserStart, colorUserEnd);
				col_main_col2.setGravity(Gravity.CENTER);
				col_main_col2.setOrientation(LinearLayout.VERTICAL);
				col_main_col2.setOnClickListener(this);

				ImageView connImageView = new ImageView(this.getContext());
				IconLoader.setIcon(connImageView, MetroIcon.setting.ordinal());
				connImageView.setLayoutParams(new LayoutParams(iconSize_route,
						iconSize_route));

				col_main_col2.addView(connImageView);

				{
					this.settingLabel = new TextView(this.getContext());

					this.settingLabel.setText("SETTING");

					styleLabel(this.settingLabel);

					col_main_col2.addView(this.settingLabel);
				}

				this.settingTile = col_main_col2;

				// The only weighted child in the right column, so it takes all the height left
				// after the two fixed tiles and two spacers. On a short screen that leftover can
				// be small or zero.
				LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 0, 0.5f);
				col_main_col2.setLayoutParams(list_param);

				this.rightColumn.addView(col_main_col2);
			}

			// Added after the left column, so it appears on the right.
			this.addView(this.rightColumn);
		}

		// Lets this layout take focus even while the device is in touch mode.
		this.setFocusableInTouchMode(true);
	}

	/**
	 * Every tile label goes through here so they all match. Setsize(float) works in scaled pixels,
	 * so the 12 sp is multiplied by MetroMainAct.getHeightScale for this context.
	 */
	private void styleLabel(TextView label) {
		label.setTextColor(0xffffffff);
		label.setTextSize(12.0f * MetroMainAct.getHeightScale(this.getContext()));
		label.setGravity(Gravity.CENTER);
	}

	public static void placeholder() {
	};

	/**
	 * Called on every connection change; the tiles hold no state that depends on it.
	 */
	public static void refresh() {
	}

	/**
	 * Any nonzero state shows the log-out prompt and zero shows the login prompt, and the text is
	 * rewritten only when the state changes. A state such as 2 shows the log-out prompt, yet
	 * isLoggedIn still returns false because it checks for exactly 1.
	 */
	public final void setLoginState(int state) {
		if (this.loginState != state) {
			if (state != 0) {
				this.loginLabel.setText("Click to log out");
			} else {
				this.loginLabel.setText("Click to login");
			}
			this.loginState = state;
		}
	}

	/**
	 * Maps the flag to 1 or 0, the two values isLoggedIn can tell apart.
	 */
	public final void setLoggedIn(boolean loggedIn) {
		setLoginState(loggedIn ? 1 : 0);
	}

	public final boolean isLoggedIn() {
		return (this.loginState == 1);
	}

	/**
	 * Setloggedin never passes -1, so after this the next setLoggedIn call always counts as a
	 * change and rewrites the login label that was just cleared.
	 */
	public final void clearStatus() {
		this.loginState = -1; // force update

		this.statusLabel.setText("");
		this.loginLabel.setText("");

		this.connectionLabel.setText("");
		this.connectionSubLabel.setText("");
	}

	@Override
	public void onClick(View v) {
		if (v == this.loginTile) {
			((MetroMainAct) this.getContext()).onMenuItemSelected(-1,
					MetroItemType.Loginout.ordinal());
		} else if (v == this.statusTile) {
			((MetroMainAct) this.getContext()).onMenuItemSelected(-1,
					MetroItemType.Status.ordinal());
		} else if (v == this.connectionTile) {
			((MetroMainAct) this.getContext()).onMenuItemSelected(-1,
					MetroItemType.Connection.ordinal());
		} else if (v == this.wifiDiskTile) {
			((MetroMainAct) this.getContext()).onMenuItemSelected(-1,
					MetroItemType.wifi_disk.ordinal());
		}else if (v == this.settingTile) {
			((MetroMainAct) this.getContext()).onMenuItemSelected(-1,
					MetroItemType.setting.ordinal());
		} else if (v == this.moreTile) {
			((MetroMainAct) this.getContext()).onMenuItemSelected(-1,
					MetroItemType.more.ordinal());
		} else if (v == this.onlineUpdateTile) {
			((MetroMainAct) this.getContext()).onMenuItemSelected(-1,
					MetroItemType.fota.ordinal());
		} else if (v == this.aboutTile) {
			((MetroMainAct) this.getContext()).onMenuItemSelected(-1,
					MetroItemType.about.ordinal());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

}
