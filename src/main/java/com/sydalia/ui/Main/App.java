/*
 * Application subclass that runs app-wide setup in onCreate and keeps references to the main and
 * metro activities. Other code sets and reads those references through its accessors, and reaches
 * this object through the static instance pointer.
 */
package com.sydalia.ui.Main;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

import com.sydalia.ui.MainActivity;

import zallaVel.MetroMainAct;

public class App extends Application {

	public static App instance;
	public String title;

	MainActivity mainActivity;
	MetroMainAct metroActivity;

	Activity currentActivity;

	public final MetroMainAct getMetroActivity() {
		return metroActivity;
	}

	public final void setCurrentActivity(final Activity activity) {
		currentActivity = activity;
	}

	final public void setMainActivity(MainActivity mainactivity) {
		mainActivity = mainactivity;
	}

	public final void setMetroActivity(MetroMainAct metroActivity) {
		this.metroActivity = metroActivity;
	}

	public final MainActivity getMainActivity() {
		return mainActivity;
	}

	public static void initLogging() {
	}

	public static void initStorage() {
	}

	public void onConfigurationChanged(Configuration conf) {
		Log.d("APP", "onConfigurationChanged");
	}

	public void onCreate() {
		Log.d("APP", "onCreate");
		com.sydalia.ui.core.AppContext.init();
		// Assigned only after AppContext.init() returns, so that call cannot reach this object
		// through App.instance, while AppInitializer.init() below can.
		instance = this;
		AppInitializer.init();
	}

	public void onLowMemory() {
	}

	public void onTerminate() {
		Log.d("APP", "onTerminate");
	}

	public App() {
	}
}
