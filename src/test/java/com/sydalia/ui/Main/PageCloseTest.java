package com.sydalia.ui.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.zennora.set.SetMobileLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.AppRun;

/**
 * A hosted page closes on each broadcast its host listens for, and closing it stops its work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageCloseTest {
	final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void device() {
		AppRun.fresh(true);
	}

	@Test
	public void eachBroadcastClosesTheHostedPage() {
		String[] actions = { "com.sydalia.webserver.auth.lost.child", "com.sydalia.network.change",
				"com.sydalia.fail.get.data", "com.sydalia.logout", "broadcast_action.reboot_device",
				"broadcast_action.atuo.finish" };
		for (String action : actions) {
			Activity page = AppRun.open(MacroContent.MACRO_CONTENT_STATUS);
			assertFalse(page.isFinishing());
			ctx.sendBroadcast(new Intent(action));
			AppRun.idle(50);
			assertTrue(action, page.isFinishing());
		}
	}

	@Test
	public void connectionPageClosesOnNetworkChangeAndStopsItsWorker() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		CommonActNewActionBarWay.launch("com.zennora.set.SetMobileLayout", from);
		Activity host = AppRun.next(from);
		assertEquals("CONNECTION", String.valueOf(host.getActionBar().getTitle()));
		ViewGroup scroll = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
		SetMobileLayout page = (SetMobileLayout) scroll.getChildAt(0);
		ctx.sendBroadcast(new Intent("com.sydalia.network.change"));
		AppRun.idle(50);
		assertTrue(host.isFinishing());
		assertTrue("the worker stops", page.worker.isInterrupted() || !page.worker.isAlive());
	}
}
