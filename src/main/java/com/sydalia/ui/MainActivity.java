package com.sydalia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.sydalia.ui.Main.App;
import com.sydalia.ui.app.AppContext;

import zallaVel.BatteryPollThread;
import zallaVel.ClockCallback;
import zallaVel.MetroMainAct;
import zallaVel.SimpleLoginView;

/**
 * The launcher: shows "Connecting Device" while it asks the device once, then opens the home
 * screen, telling it whether the device answered ("CON"). It also keeps the device's root URL,
 * "http://<host>/" with no port, which every page reads under one of the getters below.
 */
public class MainActivity extends Activity implements ClockCallback
{
	static String s_host = "http://" + CurrentPage.getHost() + "/";

	public final Pages pages = new Pages();
	final Handler handler = new Handler();
	SimpleLoginView loginView;
	BatteryPollThread probe;
	boolean done;

	public static String getBaseUrl()
	{
		return s_host;
	}

	public static String getServerUrl()
	{
		return s_host;
	}

	public static void setServerUrl(String url)
	{
		s_host = url;
	}

	public static String getRootPath()
	{
		return s_host;
	}

	public static String getRootDir()
	{
		return s_host;
	}

	public static String getHost()
	{
		return s_host;
	}

	public static String getGatewayUrl()
	{
		return s_host;
	}

	public static String getDeviceUrl()
	{
		return s_host;
	}

	public static boolean isOffline()
	{
		return AppContext.offline;
	}

	public static boolean isHostReady()
	{
		return s_host != null;
	}

	public static boolean isDeviceBusy()
	{
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// the device is the Wi-Fi's DHCP gateway
		String gatewayIp = AppUtils.getGatewayIp(this);
		if (gatewayIp != null)
		{
			CurrentPage.setGatewayIp(gatewayIp);
		}
		((App) getApplication()).setMainActivity(this);
		loginView = new SimpleLoginView(this);
		setContentView(loginView);
		handler.post(ticker);
		probe = new BatteryPollThread(this);
		probe.start();
	}

	// moves the "Connecting Device..." dots once a second
	final Runnable ticker = new ConnectingTicker(this);

	@Override
	protected void onDestroy()
	{
		done = true;
		super.onDestroy();
	}

	void openHome(boolean connected)
	{
		if (done)
			return;
		done = true;
		Intent intent = new Intent(this, MetroMainAct.class);
		intent.putExtra("CON", connected);
		startActivity(intent);
		finish();
	}

	@Override
	public void onTimeUpdate(long checkTime)
	{
		openHome(true);
	}

	@Override
	public void onTimeReset(long checkTime)
	{
		openHome(false);
	}

	@Override
	public Handler getHandler()
	{
		return handler;
	}

	@Override
	public Context getContext()
	{
		return this;
	}

	/**
	 * The pages this activity shows. The splash shows no pictures, so a refresh has nothing to do.
	 */
	public static final class Pages
	{
		public Pages current()
		{
			return this;
		}

		public void refresh(Object imageCache)
		{
		}
	}
}
