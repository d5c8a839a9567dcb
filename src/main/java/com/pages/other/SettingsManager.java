/*
 * Singleton that starts Wi-Fi config fetches on new threads and saves a security mode into private
 * preferences.
 */
package com.pages.other;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsManager
{
	Context context;
	public static SettingsManager instance = null;
	
	public static final SettingsManager getInstance(Context context)
	{
		// Only the first call's context is stored; later calls return the same instance and ignore
		// their argument.
		if(instance == null)
		{
			instance = new SettingsManager();
			instance.context = context;
		}
		return instance;
	}
	
	public final void fetchConfig(ResultCallback listener)
	{
		Thread thread = new Thread(new ConfigFetchTask(this, listener));
		thread.start();
	}
	
	public final void saveSecMode(String invalue)
	{
		int value = Integer.valueOf(invalue);
		SharedPreferences sharedPreferences = context.getSharedPreferences("smartfrenLocalFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Saved one higher than given, so "2" is stored as 3.
		value++;
		editor.putInt("_int_sec_mode", value);
		editor.commit();
	}
}
