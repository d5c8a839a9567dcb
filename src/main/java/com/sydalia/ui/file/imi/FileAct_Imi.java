/*
 * Hosts one file-browsing fragment chosen by the byte "mode" extra. Modes 3 and 5 get a
 * FileListFragment, 4 a FileGridFragment, 2 a MultiChooseFragment, 1 a WifiDiskFragment, and any
 * other value a BaseFileFragment. For mode 1 it also resolves the device host into the static host
 * fields, picks a category from the "httpsrc" extra and registers a receiver for
 * "com.sydalia.network.change". onSaveInstanceState writes the mode, host, source and search text
 * that onCreate reads back on recreation. Picker results, back presses and reloads are forwarded
 * to the current fragment.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.CurrentPage;
import com.sydalia.ui.Main.MyFragmentActivity;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.common.ImagePagerDialog;
import com.sydalia.ui.config.AppContext;
import com.sydalia.ui.config.DeviceConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.miStudy.fexplorer.BaseFileFragment;
import net.miStudy.fexplorer.ltegsmartfren.R;

public class FileAct_Imi extends MyFragmentActivity {
	public static String		defaultPath	= "";
	public static String		defaultName	= "";

	public static String		separator	= "*****************";
	public static String		modeKey		= "mode";

	/**
	 * Set in onCreate; the forwarding methods assume onCreate has already run.
	 */
	BaseFileFragment	currentFragment;
	ActionMode										actionMode;
	/**
	 * Created and registered only for mode 1; onDestroy unregisters it only when it exists.
	 */
	BroadcastReceiver									networkReceiver;

	/**
	 * The host URL the wifi-disk fragment works against; it is saved under "host" and read back
	 * from there on recreation.
	 */
	String										currentHost;
	String										searchText;

	protected Handler												handler;

	private long									lastBackPressTime	= 0;	// Back press to exit time
	
	/**
	 * Starts at 0 and is reset to 0 in onDestroy; onCreate overwrites it from the intent or the
	 * saved state.
	 */
	byte											sourceType			= 0;
	byte											httpSource			= -1;	// indicate
																				// wifi-disk
																				// resource
																				// type

	// 0:All pictures, 1:All videos, 2:All music files, 3:All packages, 4:All
	// documents, 5:Search

	public static String	hostUrl;
	/**
	 * These fields are static, so all instances share them and the latest mode-1 onCreate
	 * overwrites them. hostWithoutSlash is hostUrl without its last character, and hostLength is
	 * its length.
	 */
	public static String	hostWithoutSlash;

	public static int		hostLength;

	/**
	 * The context must be a FileAct_Imi; any other context fails the cast with a
	 * ClassCastException.
	 */
	public static byte getSourceType(Context context) {
		return ((FileAct_Imi) context).sourceType;
	}

	public final void reloadFragment() {
		currentFragment.reload();
	}

	public final void setActionMode(ActionMode mode) {
		actionMode = mode;
	}

	public final ActionMode getActionMode() {
		return actionMode;
	}

	public final Handler getHandler() {
		return handler;
	}

	public final String getCurrentHost() {
		return currentHost;
	}

	@Override
	public void finalize() {
		Log.d("12", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 returns one picked Uri, 1 returns a "FILE_PATH" string list and 2 signals
		// a volume change. Each goes to the current fragment's file handler. A cancelled pick, a
		// null list or an empty list is dropped.
		if (requestCode == 0) {
			Uri uri = null;
			if (data != null && resultCode == Activity.RESULT_OK) {
				uri = data.getData();
			}
			if (uri != null) {
				currentFragment.getFileHandler().onFilePicked(uri);
			}
		} else if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				ArrayList<String> uris = data.getStringArrayListExtra("FILE_PATH");
				if(uris != null && !uris.isEmpty()){					
					currentFragment.getFileHandler().onFilesPicked(uris);
				}
			}
		} else if (requestCode == 2) {
			currentFragment.getFileHandler().onVolumeChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// A wifi-disk fragment can ask to leave at once. Otherwise the fragment handles the back
		// press first, and only an unhandled press starts the double-press exit.
		if (currentFragment instanceof WifiDiskFragment && ((WifiDiskFragment) currentFragment).shouldExitOnBack()) {
			super.onBackPressed();
		} else {
			if (!currentFragment.handleBackPressed()) {
				// Leaving takes two presses within 2000 ms. A press at t=0 shows the toast and
				// records 0; a second press at t=1500 leaves, while one at t=2500 shows the toast
				// again and restarts the window.
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					super.onBackPressed();
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The mode is read before super.onCreate so the window setup below can depend on it. When
		// neither the intent nor the saved state gives a mode, this local stays -1 while the field
		// keeps 0, and the base fragment is chosen.
		byte sourceType = getIntent().getByteExtra(modeKey, (byte) -1);

		if(sourceType != -1){			
			this.sourceType = sourceType;			
		}else{			
			if(savedInstanceState != null){				
				Log.d("****", "savedInstanceState");
				sourceType = this.sourceType = savedInstanceState.getByte(modeKey);				
			}
		}

		// Window setup depends on the activity type
		if ((sourceType == 1) || (sourceType == 3) || (sourceType == 4) || (sourceType == 5)) {
			AppUtils.registerContext(this);
		}else if(sourceType == 2){
			AppUtils.setUiOptions(getWindow());
		}

		super.onCreate(savedInstanceState);

		Log.d(FileAct_Imi.class.getSimpleName(), separator);

		// The Handler is created on the main thread during onCreate, so work posted to it through
		// getHandler runs on the UI thread.
		handler = new Handler();

		AppUtils.setupActionBar(getActionBar());

		setContentView(R.layout.file_main);

		BaseFileFragment fragment;

		if (sourceType == 3) {
			fragment = new FileListFragment();
		}else if (sourceType == 4) {
			fragment = new FileGridFragment();
		} else if (sourceType == 5) {
			fragment = new FileListFragment();
		} else if (sourceType == 1) {

			String wifiDiskTitle = getIntent().getStringExtra("act_name");
			if (wifiDiskTitle != null) {
				setTitle(wifiDiskTitle);
			} else {
				setTitle("WIFI DISK");
			}

			WifiDiskFragment wifiDiskFragment = new WifiDiskFragment();

			//In order to specify a specific wifi-disk resource type
			Byte flag = getIntent().getByteExtra("httpsrc", (byte) 0xff);
			// 0xff cast to byte is -1, so the saved value is consulted only when the extra is
			// absent or sent as -1.
			if (flag == (byte) 0xff && savedInstanceState != null)
				flag = savedInstanceState.getByte("httpsrc");

			httpSource = flag;

			if (flag == 5) {
				// Restore the search text after the activity is recreated.
				if (savedInstanceState != null) {
					searchText = savedInstanceState.getString("http_search");
				} else {
					searchText = getIntent().getStringExtra("http_search");
				}
				// The search category is "<Search>/:" followed by the text, so the search "report"
				// gives "<Search>/:report". A flag not matched below leaves the category
				// unchanged.
				wifiDiskFragment.category = "<Search>/:" + searchText;
			} else if (flag == 0) {
				wifiDiskFragment.category = "<All Image>";
			} else if (flag == 2) {
				wifiDiskFragment.category = "<All Audio>";
			} else if (flag == 3) {
				wifiDiskFragment.category = "<All Packages>";
			} else if (flag == 1) {
				wifiDiskFragment.category = "<All Video>";
			} else if (flag == 4) {
				wifiDiskFragment.category = "<All Documents>";
			}

			if (savedInstanceState != null) {
				currentHost = savedInstanceState.getString("host");
								
				hostUrl = currentHost;
				hostLength = currentHost.length();
				hostWithoutSlash = hostUrl.substring(0, hostLength - 1);
			} else {
				String defaultHost = getIntent().getStringExtra("url");

				Log.d(defaultHost, separator);

				if (defaultHost == null) {
					defaultHost = MainActivity.getHost();
				} else {
					// A "/" is appended when missing so that hostWithoutSlash removes only the
					// slash.
					defaultHost = (defaultHost.endsWith("/") ? defaultHost : (defaultHost + "/"));
				}

				if (defaultHost == null) {
					defaultHost = MainActivity.getHost();
				}

				if (MainActivity.isHostReady()) {
					Log.d(separator, separator);
				}

				Log.d(MainActivity.getHost(), "MainActivity.s_host" + separator);
				Log.d(defaultHost, "s_host" + separator);

				String oldHost = CurrentPage.getOldHost();

				// A URL containing CurrentPage's old host has that part replaced with the new
				// host; a URL without it is kept as it is.
				if (defaultHost.indexOf(oldHost) != -1) {
					defaultHost = defaultHost.replace(oldHost, CurrentPage.getNewHost());
				}

				currentHost = defaultHost;
				hostUrl = defaultHost;

				hostLength = currentHost.length();
				hostWithoutSlash = hostUrl.substring(0, hostLength - 1);
			}

			IntentFilter filter = new IntentFilter();
			filter.addAction("com.sydalia.network.change");
			// Priority 1000 places this receiver early in the order for ordered broadcasts of this
			// action.
			filter.setPriority(1000);

			if (networkReceiver == null) {
				networkReceiver = new NetworkChangeReceiver(FileAct_Imi.this);
			}
			registerReceiver(networkReceiver, filter);
			fragment = wifiDiskFragment;
		} else if (sourceType == 2) {
			fragment = new MultiChooseFragment();
			setTitle(R.string.operation_upload_multi);
		} else {
			// use base
			fragment =new BaseFileFragment();
		}

		currentFragment = fragment;
		
		// replace removes any fragment already in file_container, including one the system
		// restored on recreation, so only the newly built fragment remains.
		getSupportFragmentManager().beginTransaction().replace(R.id.file_container, fragment).commit();
		
		/**
		 * Show user guide if this is the first launch.
		 * */
		if (sourceType == 1 && DeviceConfig.isGuideEnabled()) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			// The preference defaults to true and is set to false as soon as the dialog opens, so
			// the two-page guide appears once until app data is cleared.
			if (preferences.getBoolean("first_wifi_disk", true)) {
				String[] imageUrls = new String[] { "res/smartfren_haier/guide_android menu.jpg", "res/smartfren_haier/guide_long_click.jpg" };
				ImagePagerDialog dialog = new ImagePagerDialog(FileAct_Imi.this, imageUrls);
				dialog.show();

				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("first_wifi_disk", false);
				editor.commit();
			}
		}

		// Force the overflow menu to show even on devices with a menu key
		ViewConfiguration config = ViewConfiguration.get(this);
		// Each reflection failure is only logged; where the field is absent, the platform's own
		// menu-key behavior stays in place.
		try {
			Field field = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (field != null) {
				field.setAccessible(true);
				field.setBoolean(config, false);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		AppContext.getInstance().addActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}

		// This matches the registerContext condition in onCreate, so each activity registered
		// there is unregistered here.
		if (sourceType == 1 || sourceType == 3 || sourceType == 4 || sourceType == 5) {
			AppUtils.unregisterContext(this);
		}
		
		sourceType = 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				return true;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// The host and modeKey are always written; "httpsrc" is written only in mode 1, and
		// "http_search" only when that source is 5, matching what onCreate reads back.
		outState.putString("host", currentHost);
		outState.putByte(modeKey, sourceType);

		if (sourceType == 1) {
			outState.putByte("httpsrc", httpSource);
			if (httpSource == 5) {
				outState.putString("http_search", searchText);
			}
		}
	}
}
