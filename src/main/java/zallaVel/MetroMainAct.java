/*
 * Builds and runs the app's main dashboard entirely in code: a toolbar with an update icon and a
 * user-count badge, a drawer holding the side menu, and a column of status bar, animated
 * water-wave ball and shortcut grid. Poller and receiver callbacks (onTimeUpdate, onTimeReset,
 * onWifiStateChanged, onStatusUpdate, onFotaStatus) change deviceConnected and the views, and
 * compare timestamps so that an older event cannot overwrite a newer one. Tile taps go through
 * onMenuItemSelected, which checks the device connection and then the login. A logged-out tap
 * stores its action in pendingAction and shows loginDialog, and notifyStatus replays that action
 * after a successful login. Camera results are passed to two worker threads by setting a path on
 * an UploadTask and notifying its monitor, and onDestroy interrupts those threads and stops the
 * poller. Static scale factors and background bitmaps are computed once and then shared by every
 * instance in the process.
 */
package zallaVel;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppInit;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LogoutTask;
import com.sydalia.ui.ProductType;
import com.sydalia.ui.UiCallback;
import com.sydalia.ui.Anima.ViewAnimator;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.Main.CommonActNewActionBarWay;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.common.BadgeView;
import com.sydalia.ui.common.ImagePagerDialog;
import com.sydalia.ui.common.RowFactory;
import com.sydalia.ui.config.AppContext;
import com.sydalia.ui.config.DeviceModel;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.wifiMonitor.WifiMonitorListener;
import com.sydalia.ui.openGl.CameraLauncher;
import com.sydalia.ui.openGl.UploadTask;
import com.zennora.set.BasicSettingsCache;
import com.zennora.set.Preferencetest;
import com.zennora.set.Preferencetest_High;
import com.zennora.set.QuickSetupAct;
import com.zennora.set.SetMobileLayout;
import com.zennora.set.advance.SetWPSLayout;

import java.io.File;
import java.util.ArrayList;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class MetroMainAct extends ActionBarActivity
        implements WifiMonitorListener, UiCallback, ClockCallback, HandlerProvider {
    /**
     * Cached ratio of the screen height, as converted by AppUtils.pxToDp, to 569; zero means not
     * yet computed.
     */
    public static float heightScale = 0.0f;

    /**
     * Static flag set only by onStatusUpdate from the wifi field; it is separate from the instance
     * field deviceConnected, which the time callbacks drive.
     */
    public static boolean connected;
    public static float widthScale = 0.0f;
    /**
     * Stays 1 unless onCreate has to shrink the grid and the water-wave ball to fit the screen; it
     * then holds that shrink factor.
     */
    public static float fitScale = 1.0f;
    public static ViewAnimator animator = new ViewAnimator();
    public static String statusMessage = "Device is not connected.";
    /**
     * Shared by every instance and loaded on first use by loadSmartBackground; gloSetSmartBg and
     * gloSetSmartBgForLoginPage both draw from it.
     */
    public static Bitmap smartBgBitmap = null;
    /**
     * Faded copy of the background, built once by gloSetSmartBgAlpha.
     */
    public static Bitmap smartBgAlphaBitmap = null;
    public StatusBarLayout statusBar;
    /**
     * Each task receives a photo path in onActivityResult and is then notified, for the worker
     * thread that was started in onCreate with this activity.
     */
    public UploadTask lanCameraTask = new UploadTask();
    public UploadTask wanCameraTask = new UploadTask();
    /**
     * Created together with the instance but started only at the end of onCreate's layout work;
     * onDestroy interrupts them.
     */
    public Thread wanCameraThread = new Thread(new WanUploadWorker(this));
    public Thread lanCameraThread = new Thread(new LanUploadWorker(this));
    LinearLayout bottomBar;
    SideTipLayout_Camera uploadTip;
    BadgeView badgeView;
    WaterWaveView waterWave;
    DrawerLayout drawer;
    QuickAccessBar shortcutGrid;
    MainMetro_Cpy mainMenu;
    /**
     * Starts 2001 ms in the past, so the difference checked in onBackPressed already exceeds 2000
     * and the first back press always shows the hint instead of exiting.
     */
    long lastBackPressTime = System.currentTimeMillis() - 2001;
    /**
     * Stays -1 until setWifiMode runs, then is 0, 1 or 2. At -1 both isDiskModeAllowed and
     * isLocalDiskMode return true.
     */
    int diskMode = -1;
    Handler handler;
    BroadcastReceiver receiver;
    StatusPoller heartbeat;
    ImageView fotaIcon;
    /**
     * Set by onPause and cleared by onResume; onFotaStatus also sets it after opening the update
     * page, so that page opens only once until the next resume.
     */
    boolean paused;
    MetroDialog loginDialog;
    String deviceId;
    boolean deviceConnected;
    /**
     * MetroItemType ordinal of the action to replay once login succeeds; None means there is
     * nothing to replay.
     */
    int pendingAction = MetroItemType.None.ordinal();
    /**
     * Latest timestamp accepted by onWifiStateChanged and onSecondaryStateChanged, while
     * lastDeviceTime plays the same role for onTimeUpdate and onTimeReset. Events with a smaller
     * timestamp are ignored and equal ones are accepted.
     */
    long lastStateTime;
    long lastDeviceTime;
    /**
     * Set to true only by startLogin when it starts a logout; every path that shows the login
     * dialog clears it first.
     */
    boolean loginRequested = false;

    /**
     * Lazily divides the converted screen height by 569, so a result of 640 from pxToDp gives
     * about 1.125. It is static, so the first Context to call it fixes the value for the whole
     * process.
     */
    public static float getHeightScale(Context context) {
        if (heightScale == 0f) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int heightPx = dm.heightPixels;
            heightScale = AppUtils.pxToDp(context, heightPx) / 569f;

        }
        return heightScale;
    }

    /**
     * Shows the user badge only while connected, then refreshes the menu, and clears the menu
     * status only on a disconnect.
     */
    private void updateConnectionViews(boolean isConnected) {
        if (isConnected) badgeView.setVisibility(View.VISIBLE);
        else badgeView.setVisibility(View.GONE);

        // The bar animates only when it exists and its current visibility matches the branch,
        // moving by 30 dp.
        if (bottomBar != null) {
            if (!isConnected) {

                if (bottomBar.getVisibility() == View.GONE) {
                    animator.slideOutToTop(bottomBar, (float) AppUtils.dpToPx(this, 30));
                }

            } else {
                if (bottomBar.getVisibility() == View.VISIBLE) {
                    animator.slideInFromTop(bottomBar, (float) AppUtils.dpToPx(this, 30));
                }
            }
        }


        // The static refresh runs before clearStatus, so the menu state is reset after the redraw
        // has been queued.
        MainMetro_Cpy.refresh();
        if (!isConnected) mainMenu.clearStatus();
    }

    /**
     * Scale for the water-wave ball's ring and texts; the ball's size follows the screen width.
     */
    public static float getDisplayScale(Context context) {
        return getWidthScale(context);
    }

    /**
     * Lazily divides the converted screen width by 320 and caches the result. A width of 360 from
     * pxToDp gives a scale of 1.125; zero marks the value as not yet computed.
     */
    public static float getWidthScale(Context context) {
        if (widthScale == 0f) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int widthPx = dm.widthPixels;
            widthScale = AppUtils.pxToDp(context, widthPx) / 320f;
        }
        return widthScale;
    }

    /**
     * Decodes the background once through AppUtils.loadScaledAsset, bounded by the screen size and
     * capped at 800 by 1200. For example, a 720 by 1280 px screen gives bounds of 720 by 1200.
     */
    private static Bitmap loadSmartBackground(View v) {
        if (smartBgBitmap == null) {
            Context context = v.getContext();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int maxbgWidth = 800;
            int maxbgHeight = 1200;
            if (dm.widthPixels < maxbgWidth)
                maxbgWidth = dm.widthPixels;
            if (dm.heightPixels < maxbgHeight)
                maxbgHeight = dm.heightPixels;
            String path = null;
            // The asset path depends on the device model; any other model leaves path null for the
            // loader.
            if (AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_METRO)
                path = "res/smartfren_haier/login_801.png";
            else if (AppContext.deviceModel == DeviceModel.COMMON1_HAIER_SMART)
                path = "res/cmn1/cmn_bg_b.png";
            smartBgBitmap = AppUtils.loadScaledAsset(context, path, maxbgWidth, maxbgHeight);
        }
        return smartBgBitmap;
    }

    /**
     * Each call wraps the shared bitmap in a new BitmapDrawable, so views share the pixels but not
     * the drawable state.
     */
    public static void gloSetSmartBg(View v) {
        Bitmap bm = loadSmartBackground(v);
        AppUtils.setBackgroundCompat(v, new BitmapDrawable(v.getContext().getResources(), bm));
    }

    /**
     * Builds the faded background once: the canvas is filled white and the original is drawn over
     * it with alpha 100 of 255, about 39 percent, which lightens the image toward white. The
     * bounds and path are chosen as in loadSmartBackground.
     */
    public static void gloSetSmartBgAlpha(View v) {
        if (smartBgAlphaBitmap == null) {
            Context context = v.getContext();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int maxbgWidth = 800;
            int maxbgHeight = 1200;
            if (dm.widthPixels < maxbgWidth)
                maxbgWidth = dm.widthPixels;
            if (dm.heightPixels < maxbgHeight)
                maxbgHeight = dm.heightPixels;
            String path = null;
            if (AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_METRO)
                path = "res/smartfren_haier/login_801.png";
            else if (AppContext.deviceModel == DeviceModel.COMMON1_HAIER_SMART)
                path = "res/cmn1/cmn_bg_b.png";
            Bitmap ori = AppUtils.loadScaledBitmap(context, path, maxbgWidth, maxbgHeight);
            smartBgAlphaBitmap = ori;
            // ARGB_4444 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves
            // the memory of the cached copy.
            Bitmap newB = Bitmap.createBitmap(ori.getWidth(), ori.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(newB);
            canvas.drawColor(0xffffffff);
            Paint paint = new Paint();
            paint.setAlpha(100);
            canvas.drawBitmap(ori, 0, 0, paint);
            // Only the faded copy is kept, so the decoded original is recycled once it has been
            // drawn.
            if (ori != newB) ori.recycle();
            smartBgAlphaBitmap = newB;
        }
        AppUtils.setBackgroundCompat(v, new BitmapDrawable(v.getContext().getResources(), smartBgAlphaBitmap));
    }

    /**
     * Uses the same cached bitmap as gloSetSmartBg.
     */
    public static void gloSetSmartBgForLoginPage(View v) {
        Bitmap bm = loadSmartBackground(v);
        AppUtils.setBackgroundCompat(v, new BitmapDrawable(v.getContext().getResources(), bm));
    }

    public static float getFitScale() {
        return fitScale;
    }

    /**
     * Returns true and shows a toast when no device is connected, so callers can write if
     * (rejectIfDisconnected()) return; as a guard.
     */
    final boolean rejectIfDisconnected() {
        if (deviceConnected) return false;
        Toast.makeText(this, "Device is not connected", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * UiCallback results are ignored by this activity.
     */
    @Override
    public final void onResult(int result) {
    }

    /**
     * Places shortcut type at grid slot item.
     */
    public final void setShortcut(int item, int type) {
        shortcutGrid.setItemType(item, type);
    }

    @Override
    public final void onResult(int result, String resp) {
    }

    /**
     * Accepts a timestamp at or above lastDeviceTime. For example, with lastDeviceTime 100 an
     * update at 120 is applied, and a later reset stamped 110 is then ignored. The views switch to
     * the connected state only on the first update after a disconnect.
     */
    @Override
    public final void onTimeUpdate(long timestamp) {
        if (this.lastDeviceTime <= timestamp) {
            this.lastDeviceTime = timestamp;
            String text = waterWave.getMainText();
            // Clears the placeholder text that onTimeReset writes.
            if (text.equals("No Device"))
                waterWave.setTexts("", "");
            if (!this.deviceConnected) {
                this.deviceConnected = true;
                updateConnectionViews(true);
                statusBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onResponse(String result) {
    }

    /**
     * Sets login state 1 on both grid and menu when BasicSettingsCache.isSignalGood accepts state,
     * and 0 otherwise, so the two always agree. It shares lastStateTime with
     * onSecondaryStateChanged.
     */
    public final void onWifiStateChanged(String state, long timestamp) {
        if (lastStateTime <= timestamp) {
            lastStateTime = timestamp;
            if (!BasicSettingsCache.isSignalGood(state)) {
                shortcutGrid.setLoginState(0);
                mainMenu.setLoginState(0);
            } else {
                shortcutGrid.setLoginState(1);
                mainMenu.setLoginState(1);
            }
        }
    }

    public final void setDeviceInfo(String text, String wifiName) {
        waterWave.setTexts(text, wifiName);
    }

    /**
     * wifi must not be null, since equals is called on it. Only the value "9" starts the waves and
     * sets the static connected flag; all eight fields are then passed unchanged to the status
     * bar.
     */
    public final void onStatusUpdate(String avail, String current, String mobileSignal, String status, String wan, String wlan, String data, String wifi) {
        if (wifi.equals("9")) {
            waterWave.startWaves();
            connected = true;
        } else {
            waterWave.stopWaves();
            connected = false;
        }
        statusBar.updateStatus(avail, current, mobileSignal, status, wan, wlan, data, wifi);
    }

    /**
     * On login, the login flags are updated first, then pendingAction is replayed with index -1,
     * which only the Default branch would read. It is then reset to None so a later login does not
     * replay it again. The dialog is told about the page in both cases.
     */
    @Override
    public final void notifyStatus(boolean logIn, String page) {
        if (logIn) {
            Toast.makeText(this, "Logged in", Toast.LENGTH_SHORT).show();
            shortcutGrid.setLoggedIn(logIn);
            mainMenu.setLoggedIn(logIn);
            onMenuItemSelected(-1, pendingAction);
            pendingAction = MetroItemType.None.ordinal();
        } else {
            shortcutGrid.setLoggedIn(logIn);
            mainMenu.setLoggedIn(logIn);
            // The logout toast appears only when page is the logout page constant.
            if (page == LeftPage.LOGOUT_PAGE) {
                Toast.makeText(this, "Log out successfully", Toast.LENGTH_SHORT).show();
            }
        }
        loginDialog.onPageSelected(logIn, page);
    }

    /**
     * index is the tile position and is only used by the Default branch. id is a MetroItemType
     * ordinal. Most branches need a connected device, then a login. Without a login they store the
     * action in pendingAction and show the login dialog, so notifyStatus can resume it.
     */
    public final void onMenuItemSelected(int index, int id) {
        // The wifi-users tile is checked before every other branch and opens with request code 1,
        // without any connection or login check.
        if (id == MetroItemType.special_wifi_usrs.ordinal()) {
            Intent intent = new Intent(this, CommonActivity.class);
            intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_WF_USR_STATUS.ordinal());
            AppContext.getLauncher().startActivity(this, intent, 1);
            return;
        }
//		Position 点击位置
        if (id == MetroItemType.Default.ordinal()) {
            // Opens the shortcut picker with request code act_add_shortcut; onActivityResult reads
            // back the Position and CONTENT extras from it.
            Intent intent = new Intent(this, CommonPrefrence.class);
            intent.putExtra("CONTENT", ShortcutKind.Add_shortcut.ordinal());
            intent.putExtra("Position", index);
            AppContext.getLauncher().startActivity(this, intent, MainAction.act_add_shortcut.ordinal());
        } else if (id == MetroItemType.Loginout.ordinal()) {
            if (rejectIfDisconnected()) return;
            // The login tile acts as a toggle: startLogin logs out when already logged in.
            startLogin();
        } else if (id == MetroItemType.Status.ordinal()) {
            if (rejectIfDisconnected()) return;
            openStatus();
        } else if (id == MetroItemType.Connection.ordinal()) {
            if (rejectIfDisconnected()) return;
            openMobileSettings();
        } else if (id == MetroItemType.wifi_disk.ordinal()) {
            if (rejectIfDisconnected()) return;
            // Two checks come before the file manager: disk mode 0 shows a missing-SD toast, and
            // disk mode 2 shows a dialog about switching from local mode. While diskMode is still
            // -1, both checks pass.
            boolean reject = false;
            if (!isDiskModeAllowed()) {
                Toast.makeText(this, R.string.camera_upload_sd_not_exist, Toast.LENGTH_SHORT).show();
                reject = true;
            }
            if (!reject && !isLocalDiskMode()) {
                new AlertDialog.Builder(this).setMessage(R.string.sd_mode_need_swich_from_local)
                        .setPositiveButton(R.string.confirm, new MetroDialogNoOpClick(this)).create().show();
                reject = true;
            }
            if (!reject) openFileManager();
        } else if (id == MetroItemType.setting.ordinal()) {
            if (rejectIfDisconnected()) return;
            openQuickSetup();
        } else if (id == MetroItemType.more.ordinal()) {
            // The more-functions page needs no device and no login.
            Intent intent = new Intent(this, CommonPrefrence.class);
            intent.putExtra("CONTENT", ShortcutKind.More_fuction.ordinal());
            AppContext.getLauncher().startActivity(this, intent);
        } else if (id == MetroItemType.advance_setting.ordinal()) {
            if (rejectIfDisconnected()) return;
            if (mainMenu.isLoggedIn()) {
                Intent intent = new Intent(this, Preferencetest_High.class);
                // Launched through Preferencetest_High's own helper instead of the common launcher
                // used by the other branches.
                Preferencetest_High.launchActivity(this, intent);
            } else {
                // Each logged-out branch clears loginRequested, stores its own ordinal and shows
                // the login dialog; notifyStatus then reruns this same branch after login.
                loginRequested = false;
                pendingAction = MetroItemType.advance_setting.ordinal();
                loginDialog.show();
            }
        } else if (id == MetroItemType.quick_setting.ordinal()) {
            if (rejectIfDisconnected()) return;
            if (mainMenu.isLoggedIn()) {
                Intent intent = new Intent(this, CommonActivity.class);
                intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SettingBasicSetting.ordinal());
                AppContext.getLauncher().startActivity(this, intent);
            } else {
                loginRequested = false;
                pendingAction = MetroItemType.quick_setting.ordinal();
                loginDialog.show();
            }
        } else if (id == MetroItemType.mac_filter_setting.ordinal()) {
            if (rejectIfDisconnected()) return;
            if (mainMenu.isLoggedIn()) {
                Intent intent = new Intent(this, CommonActivity.class);
                intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal());
                AppContext.getLauncher().startActivity(this, intent);
            } else {
                loginRequested = false;
                pendingAction = MetroItemType.mac_filter_setting.ordinal();
                loginDialog.show();
            }
        } else if (id == MetroItemType.wifi_camera.ordinal()) {
            // The login is required only when a device is connected. Without a device the camera
            // opens directly.
            if (deviceConnected) {
                if (mainMenu.isLoggedIn()) {
                    CameraLauncher.open(this);
                } else {
                    loginRequested = false;
                    pendingAction = MetroItemType.wifi_camera.ordinal();
                    loginDialog.show();
                }
            } else {
                CameraLauncher.open(this);
            }
        } else if (id == MetroItemType.internet_camera.ordinal()) {
            // Request code act_wan_camera routes the photo result to wanCameraTask in
            // onActivityResult.
            CameraLauncher.open(this, MainAction.act_wan_camera.ordinal());
        } else if (id == MetroItemType.http_share.ordinal()) {
            // HTTP share is opened without a connection or login check.
            Intent intent = new Intent(this, HttpShareLoginAct.class);
            AppContext.getLauncher().startActivity(this, intent);
        } else if (id == MetroItemType.pin_page.ordinal()) {
            if (rejectIfDisconnected()) return;
            if (mainMenu.isLoggedIn()) {
                Intent intent = new Intent(this, CommonActivity.class);
                intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_PIN.ordinal());
                AppContext.getLauncher().startActivity(this, intent);
            } else {
                loginRequested = false;
                pendingAction = MetroItemType.pin_page.ordinal();
                loginDialog.show();
            }
        } else if (id == MetroItemType.wps_setting_page.ordinal()) {
            if (rejectIfDisconnected()) return;
            if (mainMenu.isLoggedIn()) {
                Intent intent = new Intent(this, CommonActivity.class);
                intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_WPS.ordinal());
                AppContext.getLauncher().startActivity(this, intent);
            } else {
                loginRequested = false;
                pendingAction = MetroItemType.wps_setting_page.ordinal();
                loginDialog.show();
            }
        } else if (id == MetroItemType.wps_pin.ordinal()) {

        } else if (id == MetroItemType.wps_pbc.ordinal()) {
            if (rejectIfDisconnected()) return;
            if (mainMenu.isLoggedIn()) {
                SetWPSLayout.showStopDialog(this);
            } else {
                loginRequested = false;
                pendingAction = MetroItemType.wps_pbc.ordinal();
                loginDialog.show();
            }
        } else if (id == MetroItemType.quick_my_smartfren.ordinal()) {
            if (rejectIfDisconnected()) return;
            if (mainMenu.isLoggedIn()) {
                // Even after login, the profile page opens only while the water-wave ball is
                // running; otherwise a connect-network message is shown.
                if (waterWave.isRunning()) {
                    MySmartfrenView.showProfileLoading(this);
                } else {
                    RowFactory.launch("Please connect network!", this);
                }
            } else {
                loginRequested = false;
                pendingAction = MetroItemType.quick_my_smartfren.ordinal();
                loginDialog.show();
            }
        } else if (id == MetroItemType.fota.ordinal()) {
            if (rejectIfDisconnected()) return;
            if (mainMenu.isLoggedIn()) {
                // Like the profile and web_rtc tiles, the update page needs the water-wave ball to
                // be running.
                if (!waterWave.isRunning()) {
                    RowFactory.launch("Please connect network!", this);
                } else {
                    Intent intent = new Intent(this, CommonActivity.class);
                    intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_FOTA.ordinal());
                    AppContext.getLauncher().startActivity(this, intent);
                }
            } else {
                loginRequested = false;
                pendingAction = MetroItemType.fota.ordinal();
                loginDialog.show();
            }
        } else if (id == MetroItemType.about.ordinal()) {
            if (rejectIfDisconnected()) return;
            if (mainMenu.isLoggedIn()) {
                Intent intent = new Intent(this, CommonActivity.class);
                intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_ABOUT.ordinal());
                AppContext.getLauncher().startActivity(this, intent);
            } else {
                loginRequested = false;
                pendingAction = MetroItemType.about.ordinal();
                loginDialog.show();
            }


        } else if (id == MetroItemType.web_rtc.ordinal()) {
            if (rejectIfDisconnected()) return;
            if (mainMenu.isLoggedIn()) {
                if (!waterWave.isRunning()) {
                    RowFactory.launch("Please connect network!", this);
                } else {
                    Intent intent = new Intent(this, CommonActivity.class);
                    intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_WEB_RTC.ordinal());
                    AppContext.getLauncher().startActivity(this, intent);
                }
            } else {
                loginRequested = false;
                pendingAction = MetroItemType.web_rtc.ordinal();
                loginDialog.show();
            }
        }
    }

    /**
     * Uses the same timestamp guard as onTimeUpdate, but runs even when already disconnected. It
     * clears BasicSettingsCache.reservedR, which onCreate checks through isSignalGood, and
     * dismisses any open login dialog, then hides the connected-only views.
     */
    @Override
    public final void onTimeReset(long timestamp) {
        if (lastDeviceTime <= timestamp) {
            deviceConnected = false;
            waterWave.stopWaves();
            waterWave.setTexts("No Device", "");
            statusBar.setVisibility(View.INVISIBLE);
            lastDeviceTime = timestamp;
            BasicSettingsCache.reservedR = null;
            loginDialog.dismiss();
            updateConnectionViews(false);
        }
    }

    public final void setBadgeText(String text) {
        badgeView.setText(text);
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    /**
     * Forces login state 0 on both grid and menu. Because it shares lastStateTime with
     * onWifiStateChanged, an older good-signal event cannot undo it.
     */
    public final void onSecondaryStateChanged(long timestamp) {
        if (lastStateTime <= timestamp) {
            lastStateTime = timestamp;
            shortcutGrid.setLoginState(0);
            mainMenu.setLoginState(0);
        }
    }

    /**
     * mode must not be null. "0" maps to 0 and "2" to 2; every other string, including "1", maps
     * to 1.
     */
    public final void setWifiMode(String mode) {
        if (mode.equals("0"))
            this.diskMode = 0;
        else if (mode.equals("2"))
            this.diskMode = 2;
        else
            this.diskMode = 1;
    }

    /**
     * result must parse as an integer, or Integer.valueOf throws NumberFormatException. A value of
     * 2 shows the update icon, 89 or 90 open the update page, and any other value hides the icon.
     */
    public final void onFotaStatus(String result) {
        int intResult = Integer.valueOf(result);
        if (intResult == 2) {
            if (!fotaIcon.isShown())
                fotaIcon.setVisibility(View.VISIBLE);
            return;
        } else {
            if (intResult != 89 && intResult != 90) {
                if (fotaIcon.isShown())
                    fotaIcon.setVisibility(View.INVISIBLE);
                return;
            }
        }

        // Opens the page only while not paused, and then sets paused so that repeated status
        // reports do not stack pages until onResume clears it.
        if (!paused) {
            paused = true;
            Intent intent = new Intent(this, CommonActivity.class);
            intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_FOTA.ordinal());
            AppContext.getLauncher().startActivity(this, intent);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Returns false only for disk mode 0; the unset value -1 counts as allowed.
     */
    public final boolean isDiskModeAllowed() {
        if (this.diskMode != 0)
            return true;
        return false;
    }

    /**
     * Always reports not busy.
     */
    @Override
    public final boolean isBusy() {
        return false;
    }

    /**
     * Returns false only for disk mode 2.
     */
    public final boolean isLocalDiskMode() {
        if (this.diskMode != 2)
            return true;
        return false;
    }

    public final boolean isLoggedIn() {
        return mainMenu.isLoggedIn();
    }

    /**
     * When logged in, it marks loginRequested and starts a LogoutTask. Otherwise it shows the
     * dialog without touching pendingAction, so a login here replays whatever pendingAction
     * already holds.
     */
    public final void startLogin() {
        if (rejectIfDisconnected()) return;
        if (mainMenu.isLoggedIn()) {
            loginRequested = true;
            LogoutTask task = new LogoutTask(this);
            task.start();
        } else {
            loginRequested = false;
            loginDialog.show();
        }
    }

    /**
     * Stores Connection as the pending action, the same ordinal the connection tile uses, so the
     * replay after login comes back through here.
     */
    public final void openMobileSettings() {
        if (rejectIfDisconnected()) return;
        if (mainMenu.isLoggedIn()) {
            CommonActNewActionBarWay.launch(SetMobileLayout.getClassName(this), this);
        } else {
            loginRequested = false;
            pendingAction = MetroItemType.Connection.ordinal();
            loginDialog.show();
        }
    }

    public final void openFileManager() {
        if (rejectIfDisconnected()) return;
        if (mainMenu.isLoggedIn()) {
            MainActivity.setServerUrl("http://" + com.sydalia.ui.CurrentPage.getHost() + "/");
            Intent intent = new Intent(this, FileAct_Imi.class);
            intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
            AppContext.getLauncher().startActivity(this, intent);
        } else {
            loginRequested = false;
            // The replayed wifi_disk branch runs the disk mode checks again before it reaches this
            // method.
            pendingAction = MetroItemType.wifi_disk.ordinal();
            loginDialog.show();
        }
    }

    public final void openStatus() {
        if (rejectIfDisconnected()) return;
        if (mainMenu.isLoggedIn()) {
            Intent intent = new Intent(this, CommonActivity.class);
            intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_STATUS.ordinal());
            AppContext.getLauncher().startActivity(this, intent);
        } else {
            loginRequested = false;
            pendingAction = MetroItemType.Status.ordinal();
            loginDialog.show();
        }
    }

    public final void openQuickSetup() {
        if (rejectIfDisconnected()) return;
        if (mainMenu.isLoggedIn()) {
            // The LTE product type opens Preferencetest; every other type opens QuickSetupAct with
            // mode byte 1.
            if (AppUtils.environment == ProductType.prod_LTE) {
                Intent intent = new Intent(this, Preferencetest.class);
                AppContext.getLauncher().startActivity(this, intent);
            } else {
                Intent intent = new Intent(this, QuickSetupAct.class);
                intent.putExtra("mode", (byte) 1);
                AppContext.getLauncher().startActivity(this, intent);
            }
        } else {
            loginRequested = false;
            pendingAction = MetroItemType.setting.ordinal();
            loginDialog.show();
        }
    }

    /**
     * Dispatches on the request code that onMenuItemSelected and CameraLauncher used; any other
     * request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == MainAction.act_add_shortcut.ordinal()) {
            // A cancelled picker, a missing extra (read as -1) or a type already on the grid all
            // leave the grid unchanged, so no shortcut appears twice.
            if (data == null || resultCode != RESULT_OK) return;
            int pos = data.getIntExtra("Position", -1);
            int value = data.getIntExtra("CONTENT", -1);
            if (pos == -1 || value == -1) return;
            Log.v("AC", "pos-" + pos + "-value-" + value);
            if (shortcutGrid.hasItem(value)) return;
            shortcutGrid.setItemType(pos, value);
        } else if (requestCode == MainAction.act_lan_camera.ordinal()) {
            if (resultCode != RESULT_OK) return;
            // The photo path comes from AppUtils.pendingText, and the photo is only handed on if
            // that file exists.
            String path = new String(AppUtils.pendingText);
            if (new File(path).exists()) {
                lanCameraTask.setPath(path);
                // Java allows notify only while the caller holds the object's monitor, and setPath
                // runs first so the woken worker sees the path.
                synchronized (lanCameraTask) {
                    lanCameraTask.notify();
                }
            } else {
                Toast.makeText(this, "Failed to take the photo.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == MainAction.act_wan_camera.ordinal()) {
            if (resultCode != RESULT_OK) return;
            String path = new String(AppUtils.pendingText);
            if (new File(path).exists()) {
                wanCameraTask.setPath(path);
                synchronized (wanCameraTask) {
                    wanCameraTask.notify();
                }
            } else {
                Toast.makeText(this, "Failed to take the photo.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Exits only when back is pressed twice within 2000 ms. For example, a press at 10000 ms shows
     * the hint; a second press at 11500 ms (1500 apart) exits, while one at 12500 ms shows the
     * hint again.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both scales are cached first because the toolbar and layout sizes below are computed
        // from them.
        getWidthScale(this);
        getHeightScale(this);
        deviceId = AppUtils.getWifiBssid(this);
        App app = (App) this.getApplicationContext();
        // Registers this instance with the application object; onDestroy clears it again.
        app.setMetroActivity(this);
        AppInit.init();
        // The status bar is created only if none exists yet.
        if (statusBar == null) statusBar = new StatusBarLayout(this);
        // Created on the thread running onCreate, so work posted through getHandler runs there.
        handler = new Handler();

        DisplayMetrics dm = getResources().getDisplayMetrics();

        LinearLayout all = new LinearLayout(this);
        all.setOrientation(LinearLayout.VERTICAL);

        Toolbar toolbar = new Toolbar(this);
        TextView toolbarTitle = new TextView(this);
        toolbarTitle.setText(R.string.app_name);
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setTextSize(18 * getHeightScale(this));
        toolbarTitle.getPaint().setFakeBoldText(true);
        Toolbar.LayoutParams titleParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        toolbarTitle.setGravity(Gravity.CENTER);
        toolbar.addView(toolbarTitle, titleParams);
        toolbar.setTitle("");
        int size;
        {
            // The toolbar's right side holds the update icon, hidden until onFotaStatus sees 2,
            // and the users button with its badge.
            LinearLayout twoImage = new LinearLayout(this);
            twoImage.setOrientation(LinearLayout.HORIZONTAL);
            Toolbar.LayoutParams imgeLp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT);
            imgeLp.gravity = Gravity.RIGHT;
            fotaIcon = new ImageView(this);
            fotaIcon.setVisibility(View.INVISIBLE);
            fotaIcon.setBackgroundColor(Color.TRANSPARENT);
            fotaIcon.setOnTouchListener(new MetroTouchHighlight(this));
            fotaIcon.setImageResource(R.drawable.fota_small);
            fotaIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            fotaIcon.setOnClickListener(new MetroOpenFotaClick(this));
            int pxSize = AppUtils.dpToPx(this, 32 * getHeightScale(this));
            AppUtils.dpToPx(this, 10 * getHeightScale(this));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pxSize, pxSize);
            lp.gravity = Gravity.CENTER_VERTICAL;
            twoImage.addView(fotaIcon, lp);
            // wifi_usrs
            ImageButton iconView = new ImageButton(this);
            iconView.setBackgroundColor(Color.TRANSPARENT);
            iconView.setOnTouchListener(new ImageButtonTouchHighlight(this, iconView));
            // size is reused after this block in the grid height calculation.
            size = AppUtils.dpToPx(this, 32 * getHeightScale(this));
            iconView.setImageDrawable(AppUtils.loadScaledAssetDrawable(this, "res/smartfren_haier/usrs.png", size, size));
            iconView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            twoImage.addView(iconView);
            toolbar.addView(twoImage, imgeLp);

            // The badge is attached to the users button; updateConnectionViews hides it while
            // disconnected.
            BadgeView userCount = new BadgeView(this, iconView);
            userCount.setTextSize(15 * getHeightScale(this));
            userCount.setText("");
            this.badgeView = userCount;
            userCount.show();

            View.OnClickListener l = new WifiUsersClickListener(this);
            iconView.setOnClickListener(l);
        }

        setSupportActionBar(toolbar);
        all.addView(toolbar);

        DrawerLayout dl = new DrawerLayout(this);
        drawer = dl;
        dl.setFocusableInTouchMode(false);
        // A fully transparent scrim leaves the content undimmed while the drawer is open.
        dl.setScrimColor(0x00000000);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dl.setLayoutParams(lp);

        all.addView(dl);
        gloSetSmartBg(all);

        // Layout plan: separatorSize is the screen height left over after both estimates, and the
        // ball is 288/480 of the width, so a 720 px width gives a 432 px ball.
        float minHeight = (dm.widthPixels - AppUtils.dpToPx(this, 18)) / QuickAccessBar.scale + AppUtils.dpToPx(this, 18);
        int gridHeight = AppUtils.dpToPx(this, 20) + size + (dm.widthPixels / 3) * 71 / 302;
        int screenHeight = dm.heightPixels;
        int separatorSize = dm.heightPixels - (int) (minHeight + gridHeight);
        int waterWaveSize = (dm.widthPixels * 288) / 480;
        int animOffset = 0;
        float gridScale = 1f;
        {
            // If the ball fits, the spare height is split into equal top and bottom margins; a
            // separatorSize of 600 px with a 432 px ball gives margins of 84 px.
            if (separatorSize > waterWaveSize) // evenly placed
            {
                animOffset = (separatorSize - waterWaveSize) / 2;
            } else {
                // Otherwise it calls QuickAccessBar.useLargeScale() and recomputes both heights
                // from QuickAccessBar.scale. If the ball still does not fit, everything is scaled
                // by availableHeight / (minHeight + ball): 900 / (600 + 432) ≈ 0.872, which
                // shrinks the ball to 376 px.
                QuickAccessBar.useLargeScale();
                minHeight = (dm.widthPixels - AppUtils.dpToPx(this, 18)) / QuickAccessBar.scale + AppUtils.dpToPx(this, 18);
                gridHeight = size + AppUtils.dpToPx(this, 20) + (dm.widthPixels / 3) * 71 / 302;
                int availableHeight = dm.heightPixels - gridHeight;
                separatorSize = dm.heightPixels - (int) (gridHeight + minHeight);
                if (separatorSize > waterWaveSize) {
                    animOffset = (separatorSize - waterWaveSize) / 2;
                } else {
                    // shrink the grid and the water wave to fit the screen
                    gridScale = (float) availableHeight / ((int) minHeight + waterWaveSize);
                    fitScale = gridScale;
                    waterWaveSize = (int) (waterWaveSize * gridScale);
                }
            }
        }

        // The local variable shadows the field, and the field is set from it right away.
        MainMetro_Cpy mainMenu = new MainMetro_Cpy(this);
        this.mainMenu = mainMenu;

        // Holds the shortcut grid and the upload tip
        FrameLayout fl_container = new FrameLayout(this);
        fl_container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //add shortcut grid
        QuickAccessBar quickAccess = new QuickAccessBar(this, gridScale);
        quickAccess.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        shortcutGrid = quickAccess;
        fl_container.addView(quickAccess);

        //add the tip layout
        uploadTip = new SideTipLayout_Camera(this);
        uploadTip.setText("Upload succeeds.Click to view the photo.");
        fl_container.addView(uploadTip);

        int px2dp = AppUtils.dpToPx(this, 6);
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WaterWaveView ww = new WaterWaveView(this, gridScale);
        waterWave = ww;
        LinearLayout.LayoutParams wwLp = new LinearLayout.LayoutParams(waterWaveSize, waterWaveSize);
        wwLp.gravity = Gravity.CENTER;
        wwLp.setMargins(px2dp, animOffset, px2dp, animOffset);
        ww.setLayoutParams(wwLp);
        // Top-to-bottom order: status bar, then the ball with its computed margins, then the grid
        // container.
        ll.addView(statusBar);
        ll.addView(ww);
        ll.addView(fl_container);//add the fl layout in the bottom of water waves

        dl.addView(ll);

        mainMenu.setBackgroundColor(getResources().getColor(R.color.smart_light_red));

        // The side menu is the drawer's left panel, sized to its content width.
        DrawerLayout.LayoutParams menu = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT);
        mainMenu.setLayoutParams(menu);
        dl.addView(mainMenu);

        // Binds the drawer to the toolbar's navigation button; syncState sets the button's initial
        // state.
        android.support.v7.app.ActionBarDrawerToggle dt = new android.support.v7.app.ActionBarDrawerToggle(this, dl, toolbar, 0, 0);
        dt.syncState();
        dl.setDrawerListener(dt);

        setContentView(all);

        // Start camera threads
        lanCameraThread.start();
        wanCameraThread.start();

        // The launching intent must carry extras, because getExtras() returns null without them
        // and the getBoolean call would then throw. CON gives the initial connection state.
        boolean connected = getIntent().getExtras().getBoolean("CON");
        deviceConnected = connected;
        updateConnectionViews(connected);

        // One receiver is registered twice, for the auth-lost action and for connectivity changes,
        // both at priority 1000. A single unregisterReceiver in onDestroy removes both filters.
        IntentFilter sessionFilter = new IntentFilter();
        sessionFilter.addAction("com.sydalia.webserver.auth.lost");
        sessionFilter.setPriority(1000);
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        stateFilter.setPriority(1000);

        if (receiver == null) receiver = new NetworkStateReceiver(this);
        registerReceiver(receiver, stateFilter);
        registerReceiver(receiver, sessionFilter);

        // The login dialog is created here, and its show and cancel listeners keep a reference to
        // this activity.
        MetroDialog dialog = new MetroDialog(this);
        this.loginDialog = dialog;
        dialog.setOnShowListener(new SpecialWifiDialogShowListener(this));
        dialog.setOnCancelListener(new DialogCancelResetListener(this));

        // The status poller is started last among the components built here, and is paused and
        // resumed with the lifecycle below.
        StatusPoller sp = new StatusPoller(this);
        this.heartbeat = sp;
        sp.start();

        // When connected, the initial login state comes from the cached reservedR value; otherwise
        // it is left as is.
        if (connected == true && BasicSettingsCache.isSignalGood(BasicSettingsCache.reservedR)) {
            shortcutGrid.setLoginState(1);
            mainMenu.setLoginState(1);
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The guide pages are known only for three specific app names. The first-run flag is
        // written only after a guide has been shown, so other builds check again on every launch;
        // commit writes synchronously.
        boolean show = pref.getBoolean("first_main_ui", true);
        if (show) {
            ArrayList<String> images = new ArrayList<String>();
            if (getResources().getString(R.string.app_name).equals("Mylink M3Z")) {
                images.add("res/smartfren_haier/m3z/guide_fundametnal_functions.png");
                images.add("res/smartfren_haier/m3z/guide_editable_area.png");
                images.add("res/smartfren_haier/m3z/guide_long_remove.png");
            } else if (getResources().getString(R.string.app_name).equals("Mylink M3Y")) {
                images.add("res/smartfren_haier/m3y/guide_fundametnal_functions.png");
                images.add("res/smartfren_haier/m3y/guide_editable_area.png");
                images.add("res/smartfren_haier/m3y/guide_long_remove.png");

            } else if (getResources().getString(R.string.app_name).equals("Mylink M2Y")) {
                images.add("res/smartfren_haier/main/guide_fundametnal_functions.png");
                images.add("res/smartfren_haier/main/guide_editable_area.png");
                images.add("res/smartfren_haier/main/guide_long_remove.png");

            }
            if (images.size() > 0) {
                String[] imagesArray = new String[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    imagesArray[i] = images.get(i);
                }
                ImagePagerDialog baby = new ImagePagerDialog(this, imagesArray);
                baby.show();

                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("first_main_ui", false);
                edit.commit();
            }
        }


    }

    /**
     * Clears the application's reference, then wakes both camera workers by interrupting each
     * thread and notifying its task under that task's monitor. It then stops the poller and
     * unregisters the receiver before calling super.
     */
    @Override
    protected void onDestroy() {
        App app = (App) this.getApplicationContext();
        app.setMetroActivity((MetroMainAct) null);

        lanCameraThread.interrupt();
        synchronized (lanCameraTask) {
            lanCameraTask.notify();
        }

        wanCameraThread.interrupt();
        synchronized (wanCameraTask) {
            wanCameraTask.notify();
        }

        heartbeat.interrupt();
        heartbeat.resumePolling();
        if (receiver != null) unregisterReceiver(receiver);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawer.isDrawerOpen(mainMenu)) {
                drawer.closeDrawer(mainMenu);
            } else return super.onKeyDown(keyCode, event);
            return true;
        }
        // Every other key goes on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Marks the activity paused, which also stops onFotaStatus from opening the update page.
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Clears paused and resumes the poller that onStop paused.
        super.onResume();
        paused = false;
        heartbeat.resumePolling();
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		this.heartbeat.pause();
	}
}
