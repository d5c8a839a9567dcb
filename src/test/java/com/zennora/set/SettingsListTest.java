package com.zennora.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import com.sydalia.ui.Main.MacroContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppRun;

/** The settings lists: from the home screen's SETTING tile, after logging in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsListTest extends SettingsTestBase {

	static List<String> entries(PreferenceActivity list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getPreferenceScreen().getPreferenceCount(); i++) {
			out.add(String.valueOf(list.getPreferenceScreen().getPreference(i).getTitle()));
		}
		return out;
	}

	/** Taps an entry of the list as a finger would, and brings up what it starts. */
	static Activity tap(PreferenceActivity list, String title) {
		ListView lv = list.getListView();
		int i = entries(list).indexOf(title);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
		AppRun.idle(100);
		return AppRun.next(list);
	}

	@Test
	public void settingTileOpensTheListsAndTheirPages() {
		d.loggedIn.clear();
		Activity home = AppRun.launch();
		AppRun.login(home);
		AppRun.click(home, "SETTING");
		PreferenceActivity list = (PreferenceActivity) AppRun.next(home);
		assertEquals(Preferencetest.class, list.getClass());
		assertEquals("SETTING", String.valueOf(list.getTitle()));
		assertEquals(Arrays.asList("Quick Setting", "Wi-Fi Setting", "Network Setting", "SMS Setting", "Admin Setting",
				"Storage Setting", "Advanced Setting"), entries(list));

		a = tap(list, "Quick Setting");
		assertEquals(MacroContent.MACRO_CONTENT_SettingBasicSetting.ordinal(), a.getIntent().getIntExtra("CONTENT", -1));
		SettingBasicSetting p = AppRun.find(a.getWindow().getDecorView(), SettingBasicSetting.class);
		assertTrue(AppRun.until(() -> p.keyEdit.length() > 0, 5000));
		p.ssidEdit.setText("FromList");
		AppRun.click(a, "APPLY");
		confirm(WIFI_RESET);
		assertTrue(AppRun.until(a::isFinishing, 5000));
		assertEquals("FromList", d.get("set.ssid"));
		// the page's END? result closes the list too
		shadowOf(list).receiveResult(a.getIntent(), Activity.RESULT_OK, shadowOf(a).getResultIntent());
		assertTrue(list.isFinishing());

		list = (PreferenceActivity) AppRun.start(new Intent(home, Preferencetest.class));
		a = tap(list, "SMS Setting");
		assertNotNull(AppRun.find(a.getWindow().getDecorView(), SettingSMSSetting.class));
		PreferenceActivity high = (PreferenceActivity) tap(list, "Advanced Setting");
		assertEquals(Preferencetest_High.class, high.getClass());
		assertEquals(11, entries(high).size());
		a = tap(high, "MAC Filter");
		assertEquals(MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal(), a.getIntent().getIntExtra("CONTENT", -1));
		assertNotNull(AppRun.find(a.getWindow().getDecorView(), SettingMacFilterSetting.class));

		// logging out closes both lists
		home.sendBroadcast(new Intent("com.sydalia.logout"));
		AppRun.idle(100);
		assertTrue(list.isFinishing());
		assertTrue(high.isFinishing());
	}
}
